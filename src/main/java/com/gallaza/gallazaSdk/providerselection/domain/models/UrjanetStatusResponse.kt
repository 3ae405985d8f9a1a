/*
 * Moshi-mapped status payload whose single status field is a non-null string.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal class UrjanetStatusResponse(
    @Json(name = "status")
    val status: String
)
