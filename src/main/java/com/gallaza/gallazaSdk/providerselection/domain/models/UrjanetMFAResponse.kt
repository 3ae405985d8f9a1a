/*
 * Moshi-mapped MFA payload whose properties are bound to the JSON keys named in @Json.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal class UrjanetMFAResponse(
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "challenge")
    val challenge: String? = null,
    @Json(name = "requestId")
    val requestId: String? = null,
    @Json(name = "metaData")
    val metaData: Map<String, Any>? = null
)
