/*
 * Sends a PDF upload request on the IO scheduler, retries it, and reports the outcome on the main
 * scheduler. On success it logs and passes a successful upload result for the model's step to the
 * session controller; an error that remains after retrying goes to the flow's error handler. The
 * subscription is added to the shared CompositeDisposable, so clearing that container cancels an
 * upload still in flight.
 */
package app.data

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.PdfUploadModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import gallaza.session.DocumentSessionController
import identification.flow.IdentificationFlow
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody
import retry.retryObservable
import sdk.core.RxSchedulerProvider

class PdfUploaderImpl(
    private val apiService: APIService,
    private val rxJavaUtils: RxSchedulerProvider,
    private val compositeDisposable: CompositeDisposable,
    private val storeIdentificationSessionData: DocumentSessionController,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val handleErrorUseCase: IdentificationFlow
) : PdfUploader {

    override fun uploadPdf(pdfUploadModel: PdfUploadModel) {
        // The started and finished log lines bracket the request, but an upload that ends in error
        // logs no finished line.
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - storage/store/pdf-v2"
        )
        // Only errors left after retryObservable reach onPdfUploadError, and both callbacks run on
        // the main scheduler.
        compositeDisposable.add(
            apiService.storeUploadPdf(pdfUploadModel)
                .subscribeOn(rxJavaUtils.ioScheduler)
                .retryObservable(5, 5L, false)
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe(
                    { onPdfUploadSuccess(pdfUploadModel, it) },
                    { onPdfUploadError(it) })
        )
    }


    private fun onPdfUploadSuccess(pdfUploadModel: PdfUploadModel, response: ResponseBody) {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - storage/store/pdf-v2"
        )

        // The model must carry a step; a null step throws NullPointerException here, inside the
        // success callback.
        storeIdentificationSessionData.onPhotoUploadResult(
            PhotoUploadResultModel(true, true), pdfUploadModel.step!!,
            SkipAnalysisEnum.NotUsing
        )

    }

    private fun onPdfUploadError(error: Throwable) {
        handleErrorUseCase.onError(error)
    }
}
