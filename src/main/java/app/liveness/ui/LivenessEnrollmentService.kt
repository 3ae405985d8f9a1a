/*
 * Sends a completed face scan to the liveness enrollment endpoint and reports a boolean result to
 * the caller. checkLiveness marks the liveness step LOADING, logs the start, and builds the
 * request from the scan data plus a fresh uuid. It then subscribes with retries. The response
 * handler treats only success == true as a pass: it triggers the Zoom SDK and marks the step
 * SUCCESS. The error handler reports false. The subscription goes into the library lifecycle
 * CompositeDisposable, so clearing that container disposes any request still in flight.
 */
package app.liveness.ui

import app.results.IdentificationResultsUploadsController
import app.session2.UuidGenerator
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIServiceOptional
import identification.flow.IdentificationFlow
import gallaza.session.DocumentSessionController
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import retry.retryObservable
import sdk.core.RxSchedulerProvider

class LivenessEnrollmentService(
    private val storeIdentificationSessionData: DocumentSessionController,
    private val storeUploadedPhotosStateUseCase: IdentificationResultsUploadsController,
    private val handleErrorUseCase: IdentificationFlow,
    private val libraryLifecycleCompositeDisposable: CompositeDisposable,
    private val rxJavaUtils: RxSchedulerProvider,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val apiService: APIServiceOptional,
) : LivenessCheckCallback {

    override fun checkLiveness(livenessCheck: LivenessCheck, callback: (Boolean) -> Unit) {
        storeUploadedPhotosStateUseCase.updateStepStatus(Step.LIVENESS.toString(), IdentificationResultsUploadedPhotosState.IdentificationResultsStatus.LOADING)
        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - liveliness/enrollment/v3")
        // A new uuid is generated on every call, so repeated checks never share a request id.
        val uuid = UuidGenerator.generateUuid()
        val livenessEnrollmentModel = LivenessEnrollmentModel(
            livenessCheck.authToken,
            livenessCheck.sessionToken,
            livenessCheck.faceScan,
            livenessCheck.auditTrail,
            livenessCheck.lowQualityAuditTrailImage,
            uuid,
        )

        // subscribeOn places the request on ioScheduler. observeOn moves both handlers to
        // mainScheduler, so the callback and the status updates run there.
        val observable = apiService.enrollUserLiveness(livenessEnrollmentModel)
            .subscribeOn(rxJavaUtils.ioScheduler)
            .retryObservable(5, 5L, false)
            .observeOn(rxJavaUtils.mainScheduler)

        val disposable = observable.subscribe(
            { livenessEnrollmentResponse -> onEnrollResponse(callback, livenessEnrollmentResponse) },
            { throwable -> onEnrollError(callback, throwable) },
        )

        // Adding to the shared container ties the request's lifetime to the library lifecycle
        // rather than to this service.
        libraryLifecycleCompositeDisposable.add(disposable)
    }

    private fun onEnrollError(callback: (Boolean) -> Unit, throwable: Throwable) {
        // Errors always give false, as does a response whose success field is null. The service's
        // refusal of further attempts (429, TOO_MANY_REATTEMPTS) also goes to the flow's error
        // handling, which ends the identification with its error.
        callback(false)
        // Only status 429 is escalated. Any other HTTP code or other throwable ends with the false
        // callback above.
        if (throwable is HttpException && throwable.code() == 429) handleErrorUseCase.onError(throwable)
    }

    private fun onEnrollResponse(callback: (Boolean) -> Unit, livenessEnrollmentResponseModel: LivenessEnrollmentResponseModel) {
        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - liveliness/enrollment/v3")
        // success is nullable, so only an explicit true triggers the Zoom SDK and the success
        // status. The callback gets false for a null value.
        if (livenessEnrollmentResponseModel.success == true) {
            // The Zoom SDK trigger runs before the step is marked SUCCESS and before the callback
            // fires.
            storeIdentificationSessionData.triggerZoomSdk()
            storeUploadedPhotosStateUseCase.updateStepStatus(Step.LIVENESS.toString(), IdentificationResultsUploadedPhotosState.IdentificationResultsStatus.SUCCESS)
        }
        callback(livenessEnrollmentResponseModel.success == true)
    }
}
