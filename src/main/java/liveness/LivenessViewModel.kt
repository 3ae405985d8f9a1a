/*
 * Runs a FaceTec liveness check from a GallazaActivity. initialize stores its collaborators once,
 * applies the SDK look and audit-trail settings, requests a license and starts relaying the
 * session processor's error and state streams. Each license emission starts an SDK initialization
 * through FaceTecSdkInitializer, and a failed one goes through handleRetry, which posts
 * FaceScanResult.Failed once the count reaches maxRetries. Session tokens are fetched with the
 * settings' auth token and cached in sessionToken. A cached token is then either published on
 * sessionTokenEvents or used at once to launch FaceTecSessionActivity. Rx work subscribes on the
 * io scheduler and is observed on the main thread, and all subscriptions share one
 * CompositeDisposable that is disposed in onCleared.
 */
package liveness

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facetec.sdk.FaceTecAuditTrailImagesToReturn
import com.facetec.sdk.FaceTecAuditTrailType
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import com.facetec.sdk.FaceTecSessionActivity
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.liveliness.GallazaLivenessUISettings
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity
import com.gallaza.gallazaSdk.liveness.data.models.FaceTecError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import app.ui.config.Config
import app.session2.FaceTecCustomizationFactory
import app.enrollment.LicenseInfo
import livedata.event.Event2
import idcheck.flow.SessionTokenLivenessUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.liveness2.FaceScanResult
import app.liveness2.LivenessSessionState
import app.liveness.ui.FaceTecSdkInitializer
import app.liveness.ui.LivenessLicenseSource
import app.liveness.ui.LivenessSessionProcessor
import liveness.session.SessionToken

class LivenessViewModel : ViewModel() {

    /**
     * Its licenseSubject feeds initializeSdk, and requestLicense is called on it only during the
     * first initialize.
     */
    private lateinit var getZoomLicenseUseCase: LivenessLicenseSource
    /**
     * Given to FaceTec as the session processor; its errorSubject and stateSubject are relayed to
     * errorEvents and sessionResponses.
     */
    private lateinit var handleZoomSDKCallbackUseCase: LivenessSessionProcessor

    private lateinit var gallazaSettings: GallazaSettingsV2
    private lateinit var getLivenessSessionTokenResponseUseCase: SessionTokenLivenessUseCase
    /**
     * Counts handleRetry calls; a successful initialization does not reset it.
     */
    private var retryCount = 0
    /**
     * Set before the Config check in initialize, so every later initialize call returns early even
     * when the first one stopped at that check.
     */
    private var configured = false
    /**
     * Empty means no token yet. Only the two token-received callbacks assign it, and once set it
     * is reused for the rest of the view model's life.
     */
    private var sessionToken: String = ""
    private val maxRetries = 5
    private var logTag = "gallazaSDKLiveness"
    private var debugLogging = false
    private val disposables = CompositeDisposable()
    private var developerToken = ""
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null
    private val _uiState = MutableLiveData<FaceScanResult>()
    val uiState: LiveData<FaceScanResult>
        get() = _uiState
    val sessionResponses = MutableLiveData<LivenessSessionState>()
    val errorEvents = MutableLiveData<Event2<FaceTecError>>()
    val sessionTokenEvents = MutableLiveData<Event2<String>>()
    val livenessResults = MutableLiveData<Event2<Boolean>>()
    private val faceTecManager = FaceTecSdkInitializer()
    /**
     * Assigned in init from getSdkHolder; null when Config could not be created.
     */
    private var sdkHolder: Config?

    init {
        sdkHolder = getSdkHolder()
    }

    /**
     * The counter is compared before it is incremented: values 0 through 4 each start another
     * license fetch, and the call that finds 5 posts Failed instead.
     */
    private fun handleRetry(activity: Activity) {
        if (retryCount < maxRetries) {
            fetchLicense(activity, false)
        } else {
            retryCount = 0
            _uiState.postValue(FaceScanResult.Failed())
        }
        retryCount++
    }

    /**
     * The activity must be a GallazaActivity because of the cast. The session is marked in
     * progress before FaceTec launches, so the shared state already reflects it when the session
     * starts.
     */
    private fun launchSession(activity: Activity, sessionToken: String) {
        // Stop when the SDK config class can't be loaded
        try {
            Config.MARKER
        } catch (ignore: ClassNotFoundException) {
            return
        }

        (activity as GallazaActivity).mainViewModel.faceTecSessionState.setSessionInProgress(true)

        FaceTecSessionActivity.createAndLaunchSession(activity, handleZoomSDKCallbackUseCase, sessionToken)
    }

    /**
     * A null activity ends the call. Otherwise every call, each retry included, posts Cancelled to
     * uiState and adds another subscription to licenseSubject.
     */
    private fun fetchLicense(activity: Activity?, launchImmediately: Boolean) {
        if (activity == null) {
            return
        }

        try {
            Config.MARKER
        } catch (ignore: ClassNotFoundException) {
            return
        }
        _uiState.postValue(FaceScanResult.Cancelled)

        // Each license emission starts a new SDK initialization with that license, delivered on
        // the main thread.
        val disposable = getZoomLicenseUseCase.licenseSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { livelinessLicense ->
                initializeSdk(activity, launchImmediately, livelinessLicense)
            }

        disposables.add(disposable)
    }

    private fun initializeSdk(
        activity: Activity,
        launchImmediately: Boolean,
        licenseInfo: LicenseInfo
    ) {
        faceTecManager.initialize(activity, licenseInfo, object : FaceTecSDK.InitializeCallback() {

            // An unsuccessful callback retries through handleRetry. A successful one branches on
            // launchImmediately, which both fetchLicense calls here pass as false.
            override fun onCompletion(successful: Boolean) {
                if (!successful) {
                    handleRetry(activity)
                    return
                }

                // Even after a successful callback the status may differ from INITIALIZED, so both
                // handlers below check it.
                val zoomSDKStatus = FaceTecSDK.getStatus(activity)

                if (launchImmediately) {
                    onSDKPreloadedAndLaunchSession(
                        activity,
                        zoomSDKStatus
                    )
                } else {
                    onSDKPreloadedAndInitializedOld(
                        activity,
                        zoomSDKStatus
                    )
                }
            }
        })
    }

    /**
     * Launch path: a ready SDK goes straight to launchZoomSession. Any other status is logged by
     * its enum name and reported on sessionResponses without a retry.
     */
    private fun onSDKPreloadedAndLaunchSession(
        activity: Activity,
        faceTecSDKStatus: FaceTecSDKStatus
    ) {
        if (faceTecSDKStatus == FaceTecSDKStatus.INITIALIZED) {
            launchZoomSession(activity)
        } else {
            val status = faceTecSDKStatus.name
            this.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, status)
            sessionResponses.postValue(
                LivenessSessionState.NotSuccessfulWithoutRetries(
                    true,
                    null,
                    false
                )
            )
        }
    }

    /**
     * Preload path: a ready SDK posts Success carrying the status to uiState.
     */
    private fun onSDKPreloadedAndInitializedOld(
        activity: Activity,
        faceTecSDKStatus: FaceTecSDKStatus
    ) {

        if (faceTecSDKStatus == FaceTecSDKStatus.INITIALIZED) {
            _uiState.postValue(FaceScanResult.Success(faceTecSDKStatus))
        } else {
            val status = faceTecSDKStatus.name
            this.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, status)
            // DEVICE_LOCKED_OUT posts Failed at once. Any other non-ready status goes through
            // handleRetry and so starts another license fetch.
            if (faceTecSDKStatus == FaceTecSDKStatus.DEVICE_LOCKED_OUT) {
                _uiState.postValue(FaceScanResult.Failed(faceTecSDKStatus))
            } else {
                handleRetry(activity)
            }
        }
    }

    /**
     * This runs on the main thread through observeOn, and that is why value can be set directly:
     * setValue from a background thread throws.
     */
    private fun onZoomError(error: FaceTecError) {
        if (debugLogging)
            Log.d(logTag, "zoom error occurred from UseCase")
        errorEvents.value = Event2(error)
    }

    private fun onZoomResponse(response: LivenessSessionState) {
        if (debugLogging)
            Log.d(logTag, "zoom session response from UseCase: $response")
        sessionResponses.value = response
    }

    /**
     * These are global FaceTecSDK settings, applied in initialize before any session can launch.
     */
    private fun configureAuditTrail() {
        FaceTecSDK.setAuditTrailType(FaceTecAuditTrailType.HEIGHT_640)
        FaceTecSDK.setMaxAuditTrailImages(FaceTecAuditTrailImagesToReturn.UP_TO_SIX)
    }

    /**
     * initialize calls this after disposables.clear(), so that clear does not drop these two
     * subscriptions.
     */
    private fun observeLivenessResults() {
        if (debugLogging)
            Log.d(logTag, "start observing liveliness results")

        disposables.add(
            handleZoomSDKCallbackUseCase.errorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { error ->
                    onZoomError(error)
                }
        )
        disposables.add(
            handleZoomSDKCallbackUseCase.stateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    onZoomResponse(response)
                }
        )
    }


    /**
     * Requires initialize first, because the token use case and gallazaSettings are lateinit. A
     * cached token is re-emitted without a network call.
     */
    fun fetchSessionToken() {

        if (sessionToken.isNotEmpty()) {
            sessionTokenEvents.value = Event2(sessionToken)
        } else {

            disposables.add(
                getLivenessSessionTokenResponseUseCase.fetchSessionToken(gallazaSettings.authToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { sessionTokenReceived(it) },
                        { sessionTokenFailed(it) }
                    )
            )
        }

    }

    /**
     * Runs at most once per view model. The collaborators are stored before the Config check, so
     * the lateinit fields are usable even if the method stops there.
     */
    internal fun initialize(
        activity: Activity?,
        developerToken: String,
        uiSettings: GallazaLivenessUISettings?,
        gallazaSettings: GallazaSettingsV2,
        debugLogging: Boolean?,
        logTag: String?,
        zoomLicenseUseCase: LivenessLicenseSource,
        handleZoomSDKCallbackUseCase: LivenessSessionProcessor,
        getLivenessSessionTokenResponseUseCase: SessionTokenLivenessUseCase,
        gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase
    ) {

        if (configured) {
            return
        }

        this.loggingUseCase = gallazaInternalLoggingHandlerUseCase
        configured = true
        this.getZoomLicenseUseCase = zoomLicenseUseCase
        this.handleZoomSDKCallbackUseCase = handleZoomSDKCallbackUseCase
        this.getLivenessSessionTokenResponseUseCase = getLivenessSessionTokenResponseUseCase
        this.gallazaSettings = gallazaSettings

        try {
            Config.MARKER
        } catch (ignore: ClassNotFoundException) {
            return
        }

        // Null arguments keep the defaults false and "gallazaSDKLiveness".
        debugLogging?.let {
            this.debugLogging = it
        }

        logTag?.let {
            this.logTag = it
        }

        configureAuditTrail()
        this.developerToken = developerToken

        // With a null activity no customization is applied, and fetchLicense below returns without
        // initializing the SDK.
        if (activity != null) {
            val mainViewModel = (activity as GallazaActivity).mainViewModel

            val documentType = mainViewModel.currentDocumentStore.getDocumentClass()
            val partnerInfo = mainViewModel.initialLoadingData?.partnerInfo

            // The customization is built from the current document class and partner info held in
            // the activity's mainViewModel.
            FaceTecSDK.setCustomization(
                FaceTecCustomizationFactory.buildCustomization(
                    activity,
                    uiSettings,
                    documentType,
                    partnerInfo,
                    gallazaSettings
                )
            )
            uiSettings?.livenessCustomDarkUISettings?.let {
                FaceTecSDK.setDynamicDimmingCustomization(it)
            }
        }

        this.getZoomLicenseUseCase.requestLicense()
        // clear disposes the subscriptions held so far but, unlike dispose, leaves the composite
        // usable for the ones added next.
        disposables.clear()
        // Passing false means a ready SDK posts Success to uiState; the session itself starts
        // later through launchZoomSession.
        fetchLicense(activity, false)
        observeLivenessResults()
    }


    override fun onCleared() {
        // Once disposed, the composite disposes anything added afterwards immediately, so late
        // token or license callbacks are not delivered.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Same caching rule as fetchSessionToken. On a cache miss, the fetched token launches the
     * session directly and is not published on sessionTokenEvents.
     */
    fun launchZoomSession(activity: Activity) {
        if (sessionToken.isNotEmpty()) {
            launchSession(activity, sessionToken)
        } else {
            disposables.add(
                getLivenessSessionTokenResponseUseCase.fetchSessionToken(gallazaSettings.authToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { sessionTokenLaunchReceived(activity, it) },
                        { sessionLaunchTokenFailed(it) }
                    )
            )
        }

    }

    private fun sessionTokenReceived(sessionTokenResponse: SessionToken) {
        this.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - liveliness/session-token/v3")

        // The token is cached here, so later fetchSessionToken or launchZoomSession calls skip the
        // network request.
        sessionToken = sessionTokenResponse.token.also {
            this.sessionToken = it
        }
        sessionTokenEvents.value = Event2(sessionToken)
    }

    private fun sessionTokenLaunchReceived(
        activity: Activity,
        sessionTokenResponse: SessionToken
    ) {
        this.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - liveliness/session-token/v3")

        sessionToken = sessionTokenResponse.token.also {
            this.sessionToken = it
        }
        launchSession(activity, sessionToken)
    }

    /**
     * This failure handler and sessionLaunchTokenFailed do the same thing: the throwable is
     * wrapped in GeneralError and emitted on errorEvents.
     */
    private fun sessionTokenFailed(throwable: Throwable) {
        val sdkException = FaceTecError.GeneralError(throwable)
        errorEvents.value = Event2(sdkException)
    }

    private fun sessionLaunchTokenFailed(throwable: Throwable) {
        val sdkException = FaceTecError.GeneralError(throwable)
        errorEvents.value = Event2(sdkException)
    }

    /**
     * Creates Config on the first call and returns the same instance on later calls.
     */
    fun getSdkHolder(): Config? {
        return try {
            Config.MARKER

            if (sdkHolder == null) {
                sdkHolder = Config()
            }

            sdkHolder

        } catch (ignore: Throwable) {
            // Any Throwable, including errors raised while loading Config, gives null instead of
            // propagating.
            null
        }
    }

}
