/*
 * Response body for an ID check, read by Moshi; each field is a nullable var defaulting to null,
 * so absent keys stay null and callers must null-check before use.
 */
package com.gallaza.gallazaSdk.liveness.idcheck.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal class IdCheckResponseBody(
    @Json(name = "digitalSpoofStatus")
    var digitalSpoofStatus: String? = null,
    @Json(name = "fullIDStatus")
    var fullIDStatus: String? = null,
    @Json(name = "success")
    var success: Boolean? = null,
    @Json(name = "wasProcessed")
    var wasProcessed: Boolean? = null,
    @Json(name = "scanResultBlob")
    var scanResultBlob: String? = null
) {
}
