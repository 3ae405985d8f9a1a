/*
 * Moshi JSON model pairing an optional auth token with optional string-keyed log entries.
 */
package com.gallaza.gallazaSdk.errorhandling.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class ErrorReportModel (
    @Json(name = "authToken")
    var authToken: String? = null,
    @Json(name = "logs")
    var logs: Map<String, String>? = null,
)
