/*
 * Moshi-mapped request body that carries an auth token, a step and a video zip string under JSON
 * keys of the same names; @Keep preserves the class through code shrinking.
 */
package com.gallaza.gallazaSdk.backgrounduploading.domain.models

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
class BackgroundPhotosRequestModel(authToken: String, step: String, videoZip: String) {
    @field:Json(name = "authToken")
    var authToken: String = authToken

    @field:Json(name = "step")
    var step: String = step

    @field:Json(name = "videoZip")
    var videoZip: String = videoZip
}
