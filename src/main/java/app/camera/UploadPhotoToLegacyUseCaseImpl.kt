/*
 * Sends a Base64 photo to the backend through RxJava and reports the outcome to the document
 * session or the error flow. uploadPhoto builds one StreamPost, picks the upload-v2 or stream-v2
 * endpoint by isImageUploaded, wraps the call with retryObservable, and subscribes on the IO
 * scheduler while observing results on the main scheduler. Success handlers log completion and
 * pass the result to DocumentSessionController, and failures go to IdentificationFlow.onError.
 * Each subscription is added to the shared CompositeDisposable, so disposing or clearing it
 * cancels uploads still in flight.
 */
package app.camera

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.StreamPost
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import app.flow2.GallazaFlowState
import identification.flow.IdentificationFlow
import gallaza.session.DocumentSessionController
import io.reactivex.disposables.CompositeDisposable
import questionnaire.mapping.SkipAnalysisMapper
import retry.retryObservable
import sdk.core.RxSchedulerProvider

internal class UploadPhotoToLegacyUseCaseImpl(
    private val apiService: APIService,
    private val libraryLifecycleDisposable: CompositeDisposable,
    private val handleErrorUseCase: IdentificationFlow,
    private val storeIdentificationSessionData: DocumentSessionController,
    private val userDetailsService: GallazaFlowState,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val rxJavaUtils: RxSchedulerProvider,
) : UploadPhotoToLegacyUseCase {
    override fun uploadPhoto(
        base64: String,
        step: String,
        isImageUploaded: Boolean,
        skipAnalysis: SkipAnalysisEnum,
    ) {
        // The post carries the session auth token read at call time, the image, the step name and
        // the skip-analysis setting turned into a boolean by SkipAnalysisMapper. Here base64 comes
        // before step, the reverse of the order PhotoUploader.uploadPhoto receives them in.
        val post = StreamPost(
            userDetailsService.gallazaSettings.authToken,
            base64,
            step,
            SkipAnalysisMapper.toBoolean(skipAnalysis)
        )

        // True sends to upload-v2 and false to stream-v2. Both branches use the same post, retry
        // wrapping and scheduler setup, and differ only in endpoint, log text and handlers.
        if (isImageUploaded) {
            gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                "started - storage/store/upload-v2"
            )

            val uploadPhotoNewObservable =
                apiService.streamUploadPhotoNewObservable(post)
            val uploadPhotoNewRetryableObservable = uploadPhotoNewObservable.retryObservable(5, 5, false)

            val disposable = uploadPhotoNewRetryableObservable
                .subscribeOn(rxJavaUtils.ioScheduler)
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe(
                    { model: PhotoUploadResultModel ->
                        onUploadSuccess(step, skipAnalysis, model)
                    },
                ) { handleException: Throwable ->
                    onUploadError(
                        handleException
                    )
                }

            // Adding the subscription to the lifecycle disposable ties the request to that
            // container rather than to this object.
            libraryLifecycleDisposable.add(disposable)
        } else {
            gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                "started - storage/store/stream-v2"
            )

            val streamPhotoNewObservable =
                apiService.streamPhotoNewObservable(post)
            val streamPhotoNewRetryableObservable = streamPhotoNewObservable.retryObservable(5, 5, false)

            val disposable = streamPhotoNewRetryableObservable
                .subscribeOn(rxJavaUtils.ioScheduler)
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe(
                    { model: PhotoUploadResultModel ->
                        onStreamSuccess(step, skipAnalysis, model)
                    },
                ) { handleException: Throwable ->
                    onStreamError(
                        handleException
                    )
                }

            libraryLifecycleDisposable.add(disposable)
        }
    }

    private fun onUploadSuccess(
        step: String,
        skipAnalysisEnum: SkipAnalysisEnum,
        model: PhotoUploadResultModel,
    ) {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - storage/store/upload-v2"
        )

        storeIdentificationSessionData.onPhotoUploadResult(
            model,
            step,
            if (model.success) SkipAnalysisEnum.Success else skipAnalysisEnum,
        )
    }

    private fun onUploadError(handleException: Throwable) {
        // Only the throwable is forwarded, not the step, so the error handler cannot tell from
        // this call which photo failed.
        handleErrorUseCase.onError(handleException)
    }

    private fun onStreamSuccess(
        step: String,
        skipAnalysisEnum: SkipAnalysisEnum,
        model: PhotoUploadResultModel,
    ) {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - storage/store/stream-v2"
        )

        storeIdentificationSessionData.onPhotoUploadResult(
            model,
            step,
            if (model.success) SkipAnalysisEnum.Success else skipAnalysisEnum,
        )
    }

    private fun onStreamError(handleException: Throwable) {
        handleErrorUseCase.onError(handleException)
    }
}
