/*
 * Holds a nullable success flag read from the JSON "success" key.
 */
package com.gallaza.gallazaSdk.liveness.domain.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal class LivenessCheckResponseModel(
    @Json(name = "success")
    var success: Boolean? = null
)
