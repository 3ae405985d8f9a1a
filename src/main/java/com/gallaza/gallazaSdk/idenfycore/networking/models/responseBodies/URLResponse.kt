/*
 * Maps a Moshi response with a nullable success flag and redirect URL.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class URLResponse {
    @Json(name = "success")
    var success: Boolean? = null

    @Json(name = "redirectUrl")
    var redirectUrl: String? = null
}
