/*
 * Moshi JSON model of an optional token plus optional string-keyed log entries.
 */
package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class FaceAuthToken(
    @Json(name = "token")
    var token: String? = null,
    @Json(name = "logs")
    var logs: Map<String, String>? = null,
)
