/*
 * Drives the FaceTec liveness flow and reports progress to a LivenessProcessingDelegate.
 * Construction starts a chain: unless the device is locked out, the license is fetched and stored,
 * the SDK is initialized, a session token is fetched and a FaceTec session is launched with this
 * object as both face scan and ID scan processor. FaceTec then passes results to the two process
 * methods, which enroll the face scan and verify the ID scan and answer FaceTec through its
 * callbacks. A BehaviorSubject of statuses holds ID verification back until enrollment reports
 * FINISHED.
 */
package liveness2

import android.content.Context
import app.enrollment.LicenseInfo
import app.flow2.GallazaFlowState
import app.liveness.ui.FaceTecSdkInitializer
import app.liveness.ui.LivenessLicenseStore
import app.liveness.ui.ZoomLicenseProvider
import app.session2.UuidGenerator
import liveness.session.SessionToken
import com.facetec.sdk.FaceTecFaceScanProcessor
import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecIDScanProcessor
import com.facetec.sdk.FaceTecIDScanResult
import com.facetec.sdk.FaceTecIDScanResultCallback
import com.facetec.sdk.FaceTecIDScanStatus
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import com.facetec.sdk.FaceTecSessionActivity
import com.facetec.sdk.FaceTecSessionResult
import com.facetec.sdk.FaceTecSessionStatus
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.IdCheckResponseBody
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessIdCheckStatus
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import idcheck.flow.EnrollLivenessUseCase
import idcheck.flow.IdCheckVerifyUseCase
import idcheck.flow.SessionTokenLivenessUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import sdk.core.RxSchedulerProvider

/**
 * Coordinates FaceTec session setup and result handling for the liveness flow.
 */
class LivenessSessionController internal constructor(
    private val identificationUserDetailsService: GallazaFlowState,
    private val rxJavaUtils: RxSchedulerProvider,
    private val getLivenessSessionTokenResponseUseCase: SessionTokenLivenessUseCase,
    private val enrollUserUseCase: EnrollLivenessUseCase,
    private val verifyIdLivenessUseCase: IdCheckVerifyUseCase,
    private val compositeDisposable: CompositeDisposable,
    private val activityContext: Context,
    val processingDelegate: LivenessProcessingDelegate,
    private val getZoomLicenseUseCaseWithoutStream: ZoomLicenseProvider,
    private val setZoomLicenseUseCaseWithoutStream: LivenessLicenseStore,
    private val zoomSDKInitializationUseCase: FaceTecSdkInitializer,
    private val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC
) : LivenessControllerBase(), FaceTecFaceScanProcessor, FaceTecIDScanProcessor {

    /**
     * Set from the value proceedToNextStep returns after a processed enrollment or ID check; it is
     * read through isSessionActive and can also be set from outside.
     */
    private var sessionActive: Boolean = false
    /**
     * Kept for the current face scan so an enrollment error can cancel it; cleared whenever the
     * face scan is cancelled here.
     */
    private var faceScanCallback: FaceTecFaceScanResultCallback? = null
    private var sessionResult: FaceTecSessionResult? = null
    /**
     * The ID scan callback that the verify-error path cancels; cleared whenever the ID scan is
     * cancelled here.
     */
    private var idScanCallback: FaceTecIDScanResultCallback? = null
    private var idScanResult: FaceTecIDScanResult? = null
    /**
     * Assigned by resetState during init, before FaceTec can call either process method; the same
     * value is sent with both enrollment and ID verification.
     */
    private lateinit var externalDatabaseRefID: String
    /**
     * Starts at NOT_STARTED, becomes STARTED when enrollment subscribes and FINISHED when
     * enrollment succeeds; ID verification waits for FINISHED.
     */
    private val statusSubject: BehaviorSubject<LivenessIdCheckStatus>

    init {
        // Must exist before resetState runs, because resetState pushes NOT_STARTED into it.
        this.statusSubject = BehaviorSubject.createDefault(LivenessIdCheckStatus.NOT_STARTED)
        resetState()

        // A locked-out device only triggers onDeviceLockedOut, and no license request is made.
        if (FaceTecSDK.getStatus(activityContext) == FaceTecSDKStatus.DEVICE_LOCKED_OUT) {
            processingDelegate.onDeviceLockedOut()
        } else {
            startLicenseFlow(activityContext, identificationUserDetailsService.gallazaSettings)
        }
    }

    private fun onSessionTokenReceived(sessionToken: SessionToken?) {
        internalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - liveliness/session-token/v3")
        launchZoomSession(sessionToken)
    }

    /**
     * Token errors go to onLicenseError, so they reach the delegate as processing errors.
     */
    private fun fetchSessionToken() {
        compositeDisposable.add(
            getLivenessSessionTokenResponseUseCase.fetchSessionToken(identificationUserDetailsService.authToken)
                .subscribeOn(rxJavaUtils.ioScheduler)
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe({ sessionToken: SessionToken? -> onSessionTokenReceived(sessionToken) }) { onLicenseError(it) }
        )
    }

    /**
     * activityContext must be a GallazaActivity or the cast fails; the session is marked in
     * progress before FaceTec is launched with this object passed as both processors.
     */
    private fun launchZoomSession(sessionToken: SessionToken?) {
        (activityContext as GallazaActivity).mainViewModel.faceTecSessionState.setSessionInProgress(true)
        FaceTecSessionActivity.createAndLaunchSession(activityContext, this, this, sessionToken!!.token)
    }

    /**
     * doOnSubscribe tells the delegate that processing started, and doOnSuccess logs and saves the
     * license before the subscribe consumer initializes the SDK with that same license.
     */
    private fun startLicenseFlow(context: Context, settings: GallazaSettingsV2) {
        compositeDisposable.add(
            getZoomLicenseUseCaseWithoutStream.getLicense()
                .subscribeOn(rxJavaUtils.ioScheduler)
                .observeOn(rxJavaUtils.mainScheduler)
                .doOnSubscribe { disposable: Disposable? -> onLicenseRequested(disposable) }
                .doOnSuccess { licenseInfo: LicenseInfo? -> onLicenseLoaded(licenseInfo!!) }
                .subscribe({ licenseInfo: LicenseInfo -> initializeZoomSdk(context, settings, licenseInfo) }) { error: Throwable? -> onLicenseFlowError(error!!) }
        )
    }

    private fun onLicenseRequested(disposable: Disposable?) {
        processingDelegate.onProcessingStarted()
    }

    private fun onLicenseLoaded(licenseInfo: LicenseInfo) {
        internalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - liveliness/license/mobile")
        setZoomLicenseUseCaseWithoutStream.saveLicense(licenseInfo)
    }

    private fun onLicenseError(error: Throwable) {
        processingDelegate.onProcessingError(error)
    }

    private fun onLicenseFlowError(error: Throwable) {
        processingDelegate.onProcessingError(error)
    }

    /**
     * ZoomInitCallback fetches the session token on success or reports a device lockout on
     * failure.
     */
    private fun initializeZoomSdk(context: Context, settings: GallazaSettingsV2, licenseInfo: LicenseInfo) {
        zoomSDKInitializationUseCase.initializeWithSettings(context, settings, licenseInfo, ZoomInitCallback())
    }

    /**
     * Cancels the pending ID scan, clears the FaceTec UI flags and passes the error to the
     * delegate; onEnrollError does the same for the face scan.
     */
    private fun onVerifyError(error: Throwable?) {
        idScanCallback?.cancel()
        idScanCallback = null
        resetUiState()
        processingDelegate.onProcessingError(error!!)
    }

    private fun onEnrollError(error: Throwable?) {
        faceScanCallback?.cancel()
        faceScanCallback = null
        resetUiState()
        processingDelegate.onProcessingError(error!!)
    }

    private fun onStatusStarted(disposable: Disposable?) {
        statusSubject.onNext(LivenessIdCheckStatus.STARTED)
    }

    val isSessionActive: Boolean
        get() = sessionActive

    fun setSessionActive(value: Boolean) {
        sessionActive = value
    }

    /**
     * wasProcessed must be exactly TRUE to go on, and false or null cancels the face scan. Either
     * way the UI flags are reset and FINISHED is emitted, which releases any waiting ID
     * verification even when the face scan was cancelled.
     */
    private fun onEnrollmentFinished(
        faceTecFaceScanResultCallback: FaceTecFaceScanResultCallback?,
        livenessEnrollmentResponse: LivenessEnrollmentResponseModel
    ) {
        internalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - liveliness/enrollment/v3")
        if (java.lang.Boolean.TRUE == livenessEnrollmentResponse.wasProcessed) {
            sessionActive = faceTecFaceScanResultCallback!!.proceedToNextStep(livenessEnrollmentResponse.scanResultBlob!!)
        } else {
            faceTecFaceScanResultCallback!!.cancel()
        }

        resetUiState()
        statusSubject.onNext(LivenessIdCheckStatus.FINISHED)
    }

    /**
     * Uses the same TRUE-only rule as enrollment; a rejected ID scan is cancelled and its stored
     * callback dropped, and the status subject is left unchanged.
     */
    private fun onIdCheckFinished(faceTecIDScanResultCallback: FaceTecIDScanResultCallback, idCheckResponse: IdCheckResponseBody) {
        internalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - liveliness/verify-id/v3")

        if (java.lang.Boolean.TRUE == idCheckResponse.wasProcessed) {
            sessionActive = faceTecIDScanResultCallback.proceedToNextStep(idCheckResponse.scanResultBlob)
        } else {
            faceTecIDScanResultCallback.cancel()
            idScanCallback = null
        }
        resetUiState()
    }

    /**
     * Emits true on sessionFinished and then marks the session as not in progress; both steps cast
     * activityContext to GallazaActivity.
     */
    private fun resetUiState() {
        (activityContext as GallazaActivity)
            .mainViewModel
            .faceTecSessionState
            .sessionFinished
            .onNext(true)
        (activityContext as GallazaActivity)
            .mainViewModel
            .faceTecSessionState
            .setSessionInProgress(false)
    }

    /**
     * A null result or callback, a status other than SUCCESS, or a missing idScan each cancels the
     * callback if there is one, resets the UI flags and drops the stored callback without telling
     * the delegate.
     */
    override fun processIDScanWhileFaceTecSDKWaits(zoomIDScanResult: FaceTecIDScanResult?, zoomIDScanResultCallback: FaceTecIDScanResultCallback?) {
        idScanResult = zoomIDScanResult
        idScanCallback = zoomIDScanResultCallback

        if (zoomIDScanResult == null || zoomIDScanResultCallback == null) {
            zoomIDScanResultCallback?.cancel()
            resetUiState()
            idScanCallback = null
            return
        } else if (zoomIDScanResult.status != FaceTecIDScanStatus.SUCCESS) {
            zoomIDScanResultCallback.cancel()
            resetUiState()
            idScanCallback = null
            return
        } else if (zoomIDScanResult.idScan == null) {
            zoomIDScanResultCallback.cancel()
            resetUiState()
            idScanCallback = null
            return
        }

        // Read the reference id now so the verification uses the value of this scan
        val immutableExternalDatabaseRefID = externalDatabaseRefID
        // statusSubject replays its latest value, so verification starts at once if enrollment
        // already finished and waits while the status is NOT_STARTED or STARTED. The subscription
        // is not limited to one item, so any later FINISHED would start another verification.
        compositeDisposable.add(
            statusSubject.subscribeOn(rxJavaUtils.ioScheduler)
                .filter { livenessIdCheckStatus: LivenessIdCheckStatus? -> this.isFinishedStatus(livenessIdCheckStatus) }
                .flatMap { status -> this.verifyIdLivenessFlow(zoomIDScanResult, immutableExternalDatabaseRefID, status) }
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe({ idCheckResponse -> this.onIdCheckFinished(zoomIDScanResultCallback, idCheckResponse) }) { error -> this.onVerifyError(error) }
        )
    }

    private fun isFinishedStatus(status: LivenessIdCheckStatus?): Boolean {
        return status == LivenessIdCheckStatus.FINISHED
    }

    private fun verifyIdLivenessFlow(
        zoomIDScanResult: FaceTecIDScanResult,
        externalDatabaseRefID: String,
        status: LivenessIdCheckStatus?
    ): Observable<IdCheckResponseBody> {
        // Sends the auth token, the scan, the reference id and the record-identification flag from
        // the flow state, and turns the single result into an Observable for flatMap.
        return verifyIdLivenessUseCase
            .verifyId(identificationUserDetailsService.authToken, zoomIDScanResult, externalDatabaseRefID, identificationUserDetailsService.isRecordIdentification())
            .subscribeOn(rxJavaUtils.ioScheduler)
            .toObservable()
    }


    /**
     * Creates a fresh reference id, disposes every subscription in the injected
     * CompositeDisposable and sets the status back to NOT_STARTED; within this class only init
     * calls it.
     */
    private fun resetState() {
        externalDatabaseRefID = UuidGenerator.generateUuid()
        compositeDisposable.clear()
        statusSubject.onNext(LivenessIdCheckStatus.NOT_STARTED)
    }

    /**
     * Follows the same early-exit pattern as the ID scan: missing input, or any status other than
     * SESSION_COMPLETED_SUCCESSFULLY, cancels and resets the UI without reaching the delegate.
     */
    override fun processSessionWhileFaceTecSDKWaits(zoomSessionResult: FaceTecSessionResult?, zoomFaceMapResultCallback: FaceTecFaceScanResultCallback?) {
        sessionResult = zoomSessionResult
        faceScanCallback = zoomFaceMapResultCallback
        // A missing result or callback cancels and stops here.
        if (zoomFaceMapResultCallback == null || zoomSessionResult == null) {
            zoomFaceMapResultCallback?.cancel()
            resetUiState()
            faceScanCallback = null
            return
        }

        if (zoomSessionResult!!.status != FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            zoomFaceMapResultCallback!!.cancel()
            resetUiState()
            faceScanCallback = null
            return
        }

        // STARTED is emitted on subscription, so the status reads STARTED while the enrollment
        // request runs; the success handler uses the callback captured here, not the field.
        compositeDisposable.add(
            enrollUserUseCase.enrollLiveness(identificationUserDetailsService.authToken, zoomSessionResult, externalDatabaseRefID, identificationUserDetailsService.isRecordIdentification())
                .subscribeOn(rxJavaUtils.ioScheduler)
                .observeOn(rxJavaUtils.mainScheduler)
                .doOnSubscribe { disposable: Disposable? -> onStatusStarted(disposable) }
                .subscribe({ livenessEnrollmentResponse -> onEnrollmentFinished(zoomFaceMapResultCallback, livenessEnrollmentResponse) }) { error: Throwable? -> onEnrollError(error) }
        )
    }

    /**
     * Declared inner so it can reach fetchSessionToken and the delegate; a failed SDK
     * initialization is reported as a device lockout.
     */
    inner class ZoomInitCallback : FaceTecSDK.InitializeCallback() {
        override fun onCompletion(successful: Boolean) {
            if (successful) {
                fetchSessionToken()
            } else {
                processingDelegate.onDeviceLockedOut()
            }
        }
    }
}
