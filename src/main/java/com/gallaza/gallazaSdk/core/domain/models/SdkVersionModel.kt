/*
 * Pairs a required auth token with three required SDK version strings, each bound by Moshi to the
 * JSON field of the same name.
 */
package com.gallaza.gallazaSdk.core.domain.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@Keep
@StabilityInferred(parameters = 0)
class SdkVersionModel (
    @field:Json(name = "authToken")
    var authToken: String,

    @field:Json(name = "gallazaCoreSDKVersion")
    var gallazaCoreSDKVersion: String,

    @field:Json(name = "gallazaLivenessSDKModuleVersion")
    var gallazaLivenessSDKModuleVersion: String,

    @field:Json(name = "faceTecSDKVersion")
    var faceTecSDKVersion: String,
)
