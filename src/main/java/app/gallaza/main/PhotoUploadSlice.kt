/*
 * Sends captured items to upload. Bitmaps are compressed and handed to the preparation use case
 * inside `uiScope`. PDFs go straight to the PDF uploader with the auth token from the flow's
 * settings. `bindScope` and `init` must run, and every use-case field must be assigned, before
 * `uploadPhoto`; otherwise a lateinit read throws.
 */
package app.gallaza.main

import app.camera.BitmapCompressor
import app.camera.PhotoUploader
import app.camera.PrepareDataForUploadingUseCase
import app.data.PdfUploader
import app.liveness.PrepareImageUseCase
import app.upload.PhotoUploadListener
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.domain.models.GallazaUploadItem
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.PdfUploadModel
import identification.flow.IdentificationFlow
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

internal class PhotoUploadSlice : ScopedViewModel() {
    lateinit var getResizedBitmapUseCase: BitmapCompressor
    lateinit var prepareDataForUploadingUseCase: PrepareDataForUploadingUseCase
    lateinit var prepareImageForFaceAuthenticationUseCase: PrepareImageUseCase
    lateinit var uploadPdfUseCase: PdfUploader
    lateinit var photoUploadUseCase: PhotoUploader
    lateinit var photoUploadCoordinator: PhotoUploadListener

    private lateinit var lifecycleDisposable: CompositeDisposable
    private lateinit var handleErrorUseCase: IdentificationFlow

    fun init(
        libraryLifecycleDisposable: CompositeDisposable,
        handleErrorUseCase: IdentificationFlow
    ) {
        this.lifecycleDisposable = libraryLifecycleDisposable
        this.handleErrorUseCase = handleErrorUseCase
    }

    fun uploadPhoto(
        gallazaUploadItem: GallazaUploadItem,
        step: String,
        skipAnalysisEnum: SkipAnalysisEnum
    ) {
        // Only bitmap and PDF items are handled; any other upload item type does nothing.
        if (gallazaUploadItem is GallazaUploadItem.BitmapUpload) {
            // `launch` returns at once, so `uploadPhoto` does not wait for compression or
            // preparation. Inside the coroutine, those two steps run in order.
            uiScope.launch {
                val resizedBitmap = getResizedBitmapUseCase.compress(gallazaUploadItem.bitmap)
                prepareDataForUploadingUseCase.execute(
                    scope = uiScope,
                    bitmap = resizedBitmap!!,
                    isLiveStream = gallazaUploadItem.isImageUploaded,
                    step = step,
                    skipAnalysisEnum = skipAnalysisEnum,
                )
            }
        } else if (gallazaUploadItem is GallazaUploadItem.PdfUpload) {
            uploadPdfUseCase.uploadPdf(
                PdfUploadModel(
                    authToken = handleErrorUseCase.gallazaSettings.authToken,
                    step = step,
                    pdfFile = gallazaUploadItem.pdf
                )
            )
        }
    }
}
