/*
 * Declares a fire-and-forget upload of a Base64 photo for a step; it returns nothing.
 */
package app.camera

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum

internal interface UploadPhotoToLegacyUseCase {
    fun uploadPhoto(
        base64: String,
        step: String,
        isImageUploaded: Boolean,
        skipAnalysis: SkipAnalysisEnum,
    )
}
