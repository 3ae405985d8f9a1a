/*
 * Holds the session token read from the JSON "sessionToken" key, which may be null.
 */
package com.gallaza.gallazaSdk.liveness.idcheck.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal class LivenessSessionTokenResponseDTO(
    @Json(name = "sessionToken") val sessionToken: String?
)
