/*
 * Moshi JSON response giving a token's type, method and detection types as raw, nullable strings.
 */
package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class FaceAuthenticationTokenTypeResponse(
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "method")
    var method: String? = null,
    @Json(name = "detectionTypes")
    var detectionTypes: List<String>? = null,
)
