/*
 * Moshi-mapped body of a liveness enrollment reply; every field is nullable and stays null when
 * the JSON omits it.
 */
package com.gallaza.gallazaSdk.liveness.idcheck.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class LivenessEnrollmentResponseModel(
    @Json(name = "success")
    var success: Boolean? = null,
    @Json(name = "wasProcessed")
    var wasProcessed: Boolean? = null,
    @Json(name = "scanResultBlob")
    var scanResultBlob: String? = null)
