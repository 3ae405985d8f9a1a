/*
 * Moshi JSON result of a liveness attempt: match level and success flags, remaining attempts and
 * whether a retry is allowed; absent fields stay null.
 */
package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class LivenessAuthenticationResponse(
    @Json(name = "matchLevel")
    var matchLevel: Boolean? = null,
    @Json(name = "success")
    var success: Boolean? = null,
    @Json(name = "attemptsLeft")
    var attemptsLeft: Int? = null,
    @Json(name = "canRetry")
    var canRetry: Boolean? = null,
)
