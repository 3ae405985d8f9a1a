/*
 * Moshi JSON request body carrying one optional photo string.
 */
package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class FaceMatchingRequestBody(
    @Json(name = "photo")
    var photo : String? = null,
)
