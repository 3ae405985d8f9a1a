/*
 * Moshi-mapped provider entry; every field is nullable, so a missing hasMultiFactorAuthentication
 * stays null, not false.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class Provider(
    @Json(name = "providerName") val providerName: String? = null,
    @Json(name = "providerId") val providerId: String? = null,
    @Json(name = "hasMultiFactorAuthentication") val hasMultiFactorAuthentication: Boolean? = null
)
