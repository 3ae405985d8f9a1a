/*
 * Holds a photo upload result read from JSON: a required success flag, plus canContinue and
 * errorMessage, which are nullable and default to null.
 */
package com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage
import com.squareup.moshi.Json

@Keep
@StabilityInferred(parameters = 0)
class PhotoUploadResultModel(
    @field:Json(name = "success"  )
    var success: Boolean,

    @field:Json(name = "canContinue")
    var canContinue: Boolean? = null,

    @field:Json(name = "errorMessage")
    var errorMessage: ErrorMessage? = null,
)
