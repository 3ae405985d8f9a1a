/*
 * Request body naming the upload step for an authToken; both fields are required strings.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class S3RequestData(
    @field:Json(name = "authToken") var authToken: String,
    @field:Json(name = "step") var step: String
)
