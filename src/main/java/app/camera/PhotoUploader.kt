package app.camera

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum

/**
 * Interface to upload images to backend
 */
interface PhotoUploader {
    /**
     * Uploads image to BE
     * @param step - step the photo belongs to
     * @param base64 - photo data
     * @param isImageUploaded - whether the image was already uploaded
     * @param skipAnalysisEnum - if we should skip the analysis on the BE side
     */
    fun uploadPhoto(step: String, base64: String, isImageUploaded: Boolean, skipAnalysisEnum: SkipAnalysisEnum)
}
