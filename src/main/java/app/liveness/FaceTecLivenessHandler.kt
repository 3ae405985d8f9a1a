/*
 * Processes the outcome of a FaceTec liveness session while the FaceTec SDK waits on its callback.
 * A completed session is packaged into a Base64 LivenessCheck and emitted on stateSubject as
 * SuccessfulSession. The handler then waits for one value on uploadResultSubject, which the
 * uploader must push, and either succeeds the callback or asks FaceTec to retry. A failed session
 * cancels the callback and is mapped to an auto-retry, user-retry or error state. Finishing the
 * callback also notifies IdentificationFlow and clears its awaiting-finish flag.
 */
package app.liveness

import android.util.Base64
import android.util.Log
import app.liveness.ui.LivenessSessionProcessor
import app.liveness2.LivenessSessionState
import app.session2.FaceTecCustomizationFactory
import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecSessionResult
import com.facetec.sdk.FaceTecSessionStatus
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck
import com.gallaza.gallazaSdk.liveness.data.models.FaceTecError
import identification.flow.IdentificationFlow
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import sdk.core.RxSchedulerProvider

class FaceTecLivenessHandler(
    private val compositeDisposable: CompositeDisposable,
    private val rxJavaUtils: RxSchedulerProvider,
    private var handleErrorUseCase: IdentificationFlow
) : LivenessSessionProcessor {
    /**
     * This field is private and never set to true in this class, so the Log.d branches below do
     * not run.
     */
    private var debugLogging: Boolean = false
    private var tag: String = "gallazaSDKLiveness"
    /**
     * Emits only after an auto-retryable status has already been seen maxAutoRetries times.
     */
    override val errorSubject: PublishSubject<FaceTecError> = PublishSubject.create()
    private var resultSubject: PublishSubject<LivenessSessionState> = PublishSubject.create()

    val uploadResultSubject: PublishSubject<Boolean> = PublishSubject.create()

    override val stateSubject: PublishSubject<LivenessSessionState>
        get() = this.resultSubject

    /**
     * Counts auto-retryable failures across sessions and is never reset here. For example, counts
     * 0, 1 and 2 emit NotSuccessfulNeedsAutoRetry, while count 3 and every later failure go to
     * errorSubject.
     */
    private var retryCount = 0
    private var maxAutoRetries = 3

    /**
     * Succeeds the callback on success and cancels it otherwise. A null callback is skipped, but
     * IdentificationFlow is notified in every case.
     */
    private fun finishCallback(callback: FaceTecFaceScanResultCallback?, successFace: Boolean) {
        if (successFace) {
            callback?.succeed()
        } else {
            callback?.cancel()
        }

        handleErrorUseCase.finishedSubject.onNext(true)
        handleErrorUseCase.setAwaitingFinish(false)
    }

    private fun handleSessionResult(result: FaceTecSessionResult?, callback: FaceTecFaceScanResultCallback?){
        // A null result is handled as SESSION_UNSUCCESSFUL. That status is not in the auto-retry
        // group, so it leads to a user-retry state.
        if (result == null) {
            this.finishCallback(callback, false)

            handleSessionStatus(FaceTecSessionStatus.SESSION_UNSUCCESSFUL)

            return
        }

        if (debugLogging) {
            Log.d(this.tag, "livenessResultStatus: " + result.status.name)
            Log.d(this.tag, "livenessResultMessage: " + result.status)
        }

        // Any status other than completed cancels the callback before the status is mapped, so
        // FaceTec stops waiting before the UI state is emitted.
        if (result.status != FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            this.finishCallback(callback, false)

            handleSessionStatus(result.status)

            return
        }

        // NO_WRAP leaves line breaks out of the encoded face scan.
        val faceDataBase64: String = Base64.encodeToString(result.faceScan, Base64.NO_WRAP)
        val auditTrailCompressedBase64: Array<String?> = result.auditTrailCompressedBase64
        val lowQualityAuditTrailCompressedBase64: Array<String?> = result.lowQualityAuditTrailCompressedBase64

        // Only the first low-quality audit trail is sent; when there is none, an empty string is
        // passed.
        val lowQualityZip: String?
        if (lowQualityAuditTrailCompressedBase64.isNotEmpty()) {
            lowQualityZip = result.lowQualityAuditTrailCompressedBase64[0]
        } else {
            lowQualityZip = ""
        }

        val sessionId = result.sessionId

        val body: LivenessCheck = LivenessCheck(null, sessionId, faceDataBase64, auditTrailCompressedBase64, lowQualityZip, null, null)
        // Each session waits for one upload verdict. take(1) ends the subscription after the first
        // value pushed to uploadResultSubject, and the verdict is handled on the main scheduler.
        compositeDisposable.add(uploadResultSubject
            .take(1)
            .subscribeOn(rxJavaUtils.ioScheduler)
            .observeOn(rxJavaUtils.mainScheduler)
            .subscribe({uploadSuccess -> onUploadResult(callback, uploadSuccess)}))

        // The state carries the LivenessCheck body for the uploader. The FaceTec callback stays
        // open until an upload verdict arrives.
        this.resultSubject.onNext(
            LivenessSessionState.SuccessfulSession(true, body, false, result.sessionId)
        )
    }

    private fun handleSessionStatus(sessionStatus: FaceTecSessionStatus) {
        when (sessionStatus) {
            // These three statuses count toward the shared auto-retry limit. Every other status
            // asks the user to retry and shows a message resource.
            FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR,
            FaceTecSessionStatus.CAMERA_PERMISSION_DENIED,
            FaceTecSessionStatus.CAMERA_INITIALIZATION_ISSUE -> {
                // Retry automatically until the limit is reached, then report the error
                if (this.retryCount < this.maxAutoRetries) {
                    if (debugLogging) {
                        Log.d(this.tag, "liveness UI state sent: LivenessSessionNotSuccessfulNeedsAutoRetry")
                    }

                    resultSubject.onNext(
                        LivenessSessionState.NotSuccessfulNeedsAutoRetry(
                            false,
                            null,
                            true
                        )
                    )
                } else {
                    this.errorSubject.onNext(FaceTecError.FaceTecStatus(sessionStatus))
                }

                this.retryCount += 1
            }

            else -> {
                if (debugLogging) {
                    Log.d(this.tag, "liveness UI state sent: LivenessSessionNotSuccessfulNeedsUserRetry")
                }

                // Maps the status to the message resource id that is sent with the user-retry
                // state.
                val messageResourceId: Int = FaceTecCustomizationFactory.mapSessionStatus(sessionStatus)
                this.resultSubject.onNext(LivenessSessionState.NotSuccessfulNeedsUserRetry(
                    false,
                    null,
                    true,
                    messageResourceId
                ))
            }
        }
    }

    /**
     * A failed upload asks FaceTec to retry without notifying IdentificationFlow, so the flow
     * stays in its awaiting-finish state.
     */
    private fun onUploadResult(callback: FaceTecFaceScanResultCallback?, uploadSuccess: Boolean) {
        if (uploadSuccess) {
            this.finishCallback(callback, true)
        } else {
            this.retryCallback(callback)
        }
    }

    private fun retryCallback(callback: FaceTecFaceScanResultCallback?) {
        callback?.retry()
    }

    /**
     * Entry point called by the FaceTec SDK. Each path above ends the wait with succeed, cancel or
     * retry, except a successful scan whose upload verdict never arrives.
     */
    override fun processSessionWhileFaceTecSDKWaits(result: FaceTecSessionResult?, callback: FaceTecFaceScanResultCallback?) {
        this.handleSessionResult(result, callback)
    }
}
