package app.liveness.ui

import android.util.Base64
import android.util.Log
import app.liveness2.LivenessSessionState
import app.session2.FaceTecCustomizationFactory
import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecSessionResult
import com.facetec.sdk.FaceTecSessionStatus
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck
import com.gallaza.gallazaSdk.liveness.data.models.FaceTecError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import identification.flow.IdentificationFlow
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import sdk.core.RxSchedulerProvider

/**
 * This class handles the Zoom liveness-session result
 *
 * @param loggingUseCase for logging
 * @param compositeDisposable observables disposables
 * @param sessionDataProvider provider of session data
 * @param rxJavaUtils for schedulers
 * @param handleErrorUseCase for error handling
 */
class LivenessSessionHandler(
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?,
    private val compositeDisposable: CompositeDisposable,
    private val sessionDataProvider: app.sdk.init.SessionDataHolder,
    private val rxJavaUtils: RxSchedulerProvider,
    private val handleErrorUseCase: IdentificationFlow,
) : LivenessSessionProcessor {

    /**
     * This counts automatic retries for the whole lifetime of this instance and is never reset.
     * After three automatic retries, later internal or camera failures go straight to
     * errorSubject.
     */
    private var retryCount = 0
    private var maxRetries = 3

    private var successDisposable: Disposable? = null

    override val stateSubject: PublishSubject<LivenessSessionState> = PublishSubject.create()
    override val errorSubject: PublishSubject<FaceTecError> = PublishSubject.create()
    /**
     * Emitting true lets FaceTec leave its processing screen through succeed(). False leaves the
     * callback untouched.
     */
    val successSubject: PublishSubject<Boolean> = PublishSubject.create()

    // TAG WHICH CAN BE USED TO FILTER THIS SPECIFIC PART OF FLOW
    private var logTag: String = "gallazaSDKLiveness"
    private val debugLogging: Boolean = false

    /**
     * Called by FaceTecSDK with the result of the last Session.
     * The SDK remains on its processing screen until succeed() or cancel() is called on the callback.
     *
     * @param sessionResult The FaceTecSessionResult object containing the result of the last Session.
     * @param faceTecFaceScanResultCallback The callback object used to send your response back to the FaceTec SDK.
     */
    override fun processSessionWhileFaceTecSDKWaits(sessionResult: FaceTecSessionResult?, faceTecFaceScanResultCallback: FaceTecFaceScanResultCallback?) {
        // nothing is processed without session data
        sessionDataProvider.getSessionConfig()?.let {
            // The auth token may be null and is passed on unchanged.
            this.handleSessionResult(it.gallazaSettings.authToken, sessionResult, faceTecFaceScanResultCallback)
        }
    }

    /**
     * @param authToken auth token of the identification session
     * @param sessionResult the result of the zoom sdk session
     * @param faceTecFaceScanResultCallback callback which continues the zoom-sdk flow
     * process the result of the session
     * if the result is null or not successful cancel the callback and handle the session failure
     * if the session is successful wait for the success signal and send the result up
     */
    private fun handleSessionResult(
        authToken: String?,
        sessionResult: FaceTecSessionResult?,
        faceTecFaceScanResultCallback: FaceTecFaceScanResultCallback?,
    ) {
        // The FaceTec callback is cancelled first so the SDK leaves its processing screen, then
        // the failure is handled like an unsuccessful session.
        if (sessionResult == null) {
            notifyResult(faceTecFaceScanResultCallback, isSuccessful = false)
            handleSessionFailure(FaceTecSessionStatus.SESSION_UNSUCCESSFUL)
            return
        }

        if (debugLogging) {
            Log.d(logTag, "livenessResultStatus: ${sessionResult.status.name}")
            Log.d(logTag, "livenessResultMessage: ${sessionResult.status}")
        }

        if (sessionResult.status != FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            notifyResult(faceTecFaceScanResultCallback, isSuccessful = false)
            handleSessionFailure(sessionResult.status)
            return
        }

        // NO_WRAP keeps the encoded scan on one line, with no line breaks inside the request
        // field.
        val faceScanBase64 = Base64.encodeToString(sessionResult.faceScan, Base64.NO_WRAP)

        val auditTrailCompressedBase64 = sessionResult.auditTrailCompressedBase64
        val lowQualityAuditTrailCompressedBase64 = sessionResult.lowQualityAuditTrailCompressedBase64
        // Only the first low quality audit image is sent, and an empty string when there is none.
        val lowQualityAuditTrailImage = if (lowQualityAuditTrailCompressedBase64.isNotEmpty()) {
            sessionResult.lowQualityAuditTrailCompressedBase64[0]
        } else {
            ""
        }

        val livenessCheck = LivenessCheck(
            authToken,
            faceScan = faceScanBase64,
            auditTrail = auditTrailCompressedBase64,
            lowQualityAuditTrailImage = lowQualityAuditTrailImage,
        )

        // This subscribes before stateSubject emits. A PublishSubject does not replay, so a true
        // pushed in direct response to the state below is still seen. Each successful session replaces
        // the previous subscription to the shared successSubject.
        successDisposable?.let { compositeDisposable.remove(it) }
        compositeDisposable.add(
            successSubject
                .subscribeOn(rxJavaUtils.ioScheduler)
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe { isSuccess ->
                    onSuccessComplete(
                        faceTecFaceScanResultCallback,
                        isSuccess,
                    )
                }.also { successDisposable = it },
        )

        val successRep = LivenessSessionState.SuccessfulSession(
            true,
            livenessCheck,
            false,
            sessionResult.sessionId,
        )

        stateSubject.onNext(successRep)
    }

    /**
     * @param faceTecFaceScanResultCallback callback which continues the zoom-sdk flow
     * @param isSuccess result of the zoom session
     * if the current session is successful, the callback is notified of the success
     */
    private fun onSuccessComplete(faceTecFaceScanResultCallback: FaceTecFaceScanResultCallback?, isSuccess: Boolean) {
        // False is ignored here. The callback is neither succeeded nor cancelled on this path.
        if (isSuccess) {
            notifyResult(faceTecFaceScanResultCallback, isSuccessful = true)
        }
    }

    /**
     * @param status status of the session
     * handle session failure
     * log the status
     * internal and camera errors are retried automatically until maxRetries is reached, then the error is sent
     * any other status asks the user to retry, with a message for the status
     */
    private fun handleSessionFailure(status: FaceTecSessionStatus) {
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, status.name)

        // This covers the internal error and the camera permission and initialization statuses.
        // These are retried automatically, and all other statuses ask the user to retry.
        val isNetworkError =
            status == FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR ||
                    status == FaceTecSessionStatus.CAMERA_PERMISSION_DENIED ||
                    status == FaceTecSessionStatus.CAMERA_INITIALIZATION_ISSUE

        if (!isNetworkError) {
            // user has to retry the session
            if (debugLogging) Log.d(logTag, "liveness UI state sent: LivenessSessionNotSuccessfulNeedsUserRetry")
            // The status is mapped to the message shown to the user for this failure.
            val uiMessageId = FaceTecCustomizationFactory.mapSessionStatus(status)

            stateSubject.onNext(
                LivenessSessionState.NotSuccessfulNeedsUserRetry(
                    isSuccessful = false,
                    livenessCheck = null,
                    shouldRetryPresentation = true,
                    errorMessageId = uiMessageId,
                ),
            )
        } else {
            // With the counter starting at 0 and maxRetries at 3, failures one to three retry
            // automatically. The fourth and later emit the error.
            if (retryCount < maxRetries) {
                // retry will happen automatically
                if (debugLogging) Log.d(logTag, "liveness UI state sent: LivenessSessionNotSuccessfulNeedsAutoRetry")

                stateSubject.onNext(
                    LivenessSessionState.NotSuccessfulNeedsAutoRetry(
                        isSuccessful = false,
                        livenessCheck = null,
                        shouldRetryPresentation = true,
                    ),
                )
            } else {
                // retries are used up, so the error is sent
                errorSubject.onNext(FaceTecError.FaceTecStatus(status))
            }
            // The counter also grows when the error is sent, so it keeps rising past maxRetries.
            retryCount++
        }
    }

    /**
     * @param faceTecFaceScanResultCallback callback which continues the zoom-sdk flow
     * @param isSuccessful result of the session
     * set callback depending on "isSuccessful" parameter
     * mark the flow as finished and no longer awaiting finish
     */
    private fun notifyResult(faceTecFaceScanResultCallback: FaceTecFaceScanResultCallback?, isSuccessful: Boolean) {
        if (isSuccessful) {
            faceTecFaceScanResultCallback?.succeed()
        } else {
            faceTecFaceScanResultCallback?.cancel()
        }

        // Both success and cancel mark the flow finished and no longer awaiting finish.
        handleErrorUseCase.finishedSubject.onNext(true)
        handleErrorUseCase.setAwaitingFinish(false)
    }
}
