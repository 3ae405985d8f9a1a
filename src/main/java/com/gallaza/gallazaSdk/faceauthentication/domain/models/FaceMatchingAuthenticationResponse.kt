/*
 * Moshi JSON result of a face matching attempt: overall and liveness success, remaining attempts,
 * retry permission and a status string; each absent field stays null.
 */
package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class FaceMatchingAuthenticationResponse(
    @Json(name = "success")
    var success: Boolean? = null,
    @Json(name = "livenessSuccess")
    var livenessSuccess: Boolean? = null,
    @Json(name = "attemptsLeft")
    var attemptsLeft: Int? = null,
    @Json(name = "canRetry")
    var canRetry: Boolean? = null,
    @Json(name = "faceMatchingStatus")
    var faceMatchingStatus: String? = null,
)
