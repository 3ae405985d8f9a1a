/*
 * Turns a zoom session result into step uploads. ID-check results feed their front and back image
 * lists, face-scan results feed their audit trail, and results of any other kind are ignored. Each
 * non-empty list is decoded image by image into addPhoto, followed by uploadStep, startUpload and
 * finishStep for that step.
 */
package app.upload

import app.image.BitmapProcessor
import app.upload2.ZoomResult
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import io.reactivex.disposables.CompositeDisposable

/**
 * Uploads photos acquired from the zoom flow: front and back images of an ID check
 * and the audit trail of a face scan.
 */
class ZoomSessionResultUploader(
    private val backgroundCameraPhotosHolderUseCase: PhotoUploadListener,
    private val compositeDisposable: CompositeDisposable,
    private val gallazaSettings: GallazaSettingsV2
) : ZoomSessionResultHandler {

    override fun handleZoomResult(zoomSessionResult: ZoomResult) {
        if (zoomSessionResult is ZoomResult.ZoomIdCheckResult) {
            val frontImagesCompressedBase64 = zoomSessionResult.zoomIDScanResult.frontImagesCompressedBase64
            val backImagesCompressedBase64 = zoomSessionResult.zoomIDScanResult.backImagesCompressedBase64

            if (frontImagesCompressedBase64.size > 0) {
                uploadImages(frontImagesCompressedBase64, Step.FRONT.jsonName)
            }

            if (backImagesCompressedBase64.size > 0) {
                uploadImages(backImagesCompressedBase64, Step.BACK.jsonName)
            }
        } else if (zoomSessionResult is ZoomResult.ZoomFaceScanResult) {
            val auditTrailCompressedBase64 = zoomSessionResult.zoomSessionResult.auditTrailCompressedBase64

            // Null entries are dropped here, so a list holding only nulls still reaches
            // uploadImages and runs the step calls without adding any photos.
            if (auditTrailCompressedBase64.isNotEmpty()) {
                uploadImages(auditTrailCompressedBase64.filterNotNull(), Step.FACE.jsonName)
            }
        }
    }

    private fun uploadImages(imageBase64List: List<String>, type: String) {
        for (singleImage in imageBase64List) {
            val decodedBmp: ByteArray =
                BitmapProcessor.decodeBase64ToJpeg(singleImage, 20, 480F, 640F)
            backgroundCameraPhotosHolderUseCase.addPhoto(decodedBmp, type)
        }

        // Zipping reads the photos added in the loop, so it must come after the loop; the step is
        // marked finished only after its upload has been started.
        this.backgroundCameraPhotosHolderUseCase.uploadStep(type)
        backgroundCameraPhotosHolderUseCase.startUpload(compositeDisposable, gallazaSettings.authToken, type)
        this.backgroundCameraPhotosHolderUseCase.finishStep(type)
    }
}
