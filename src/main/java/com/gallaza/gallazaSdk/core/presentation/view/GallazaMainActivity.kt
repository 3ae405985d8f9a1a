/*
 * Hosts the identification flow in a single activity. onCreate applies the theme, sets up the
 * toolbar and a router, starts a series of observers, turns on NFC reader mode and may start the
 * liveness session. Navigation is event-driven: the view models emit one-shot events and loading
 * resources, and observeNavigation turns each one into a router call on the support fragment
 * manager. The activity is also the liveness processing delegate and completion listener, so it
 * passes liveness outcomes to the view model and skips the remaining upload steps once processing
 * finishes. Its lifecycle callbacks pause and resume the results poller and forward configuration
 * changes; on destroy they release the controllers, dismiss both dialogs and turn reader mode off.
 */
package com.gallaza.gallazaSdk.core.presentation.view

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.document.camera.DocumentCameraFragment
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.api.response.SuspectedIdentificationStatus
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalGallazaIdentificationResult
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalManualIdentificationStatus
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderLoginError
import gallaza.documentflow.Step2
import error.messages.ErrorMessageProvider
import app.listeners.CompletionListener
import livedata.event.Event2
import livedata.event.EventObserver2
import app.liveness.ui.LivenessCompletionListener
import app.liveness.ui.LivenessFlowController
import app.liveness.ui.PostZoomHandler
import liveness2.LivenessProcessingDelegate
import app.liveness2.LivenessSessionState
import app.logging.LogBuffer
import app.logging2.Logger
import app.identification.navigation.IdentificationNavigator
import resources.R
import app.identification.results.AuthenticationResultsFragment
import app.state.SessionState
import util.view.setOnSingleClickListener

/**
 * Acts as the host and listener for the results screen, the close listener for the document
 * camera, the liveness processing delegate and the completion listener, so several flows report
 * back through this one class.
 */
open class GallazaMainActivity: GallazaActivity(),
    AuthenticationResultsFragment.Host, DocumentCameraFragment.OnCloseListener,
    AuthenticationResultsFragment.Listener, LivenessProcessingDelegate, CompletionListener  {
    
    /**
     * Only a true value makes the view model handle the liveness response; a false value is
     * ignored.
     */
    private fun observeLivenessResponse() {
        mainViewModel.livenessResponseEvent.observe(this, EventObserver2 {
            if (it) {
                mainViewModel.handleLivenessResponse()
            }
        })
    }
    
    private fun observeOpenUrl() {
        mainViewModel.garreTecPathEvent().observe(this, EventObserver2 { bundle ->
            if (bundle.isNotEmpty()) {
                sdkViewModel.startSmartIdCapture(this, bundle)
            }
        })
    }
    
    /**
     * Reports each remaining simple step of the current document class as an uploaded photo, so
     * the flow treats those steps as done without a capture. The steps whose names match Step.NFC
     * and the one other excluded Step entry stay pending.
     */
    private fun skipUploadSteps() {
        // The !! throws a NullPointerException when no document class is set, so this method must
        // run only after a document class has been chosen.
        val stepsToSkip = mainViewModel.currentDocumentStore.getDocumentClass()!!.combinedStepList.filter {
            it.name != Step.NFC.jsonName && it.name != Step.URJANET.jsonName
        }
        for (step in stepsToSkip) {
            // Only Step2.SimpleStep entries get a result; other step kinds in the filtered list
            // are passed over. Each report is a successful upload, with both flags true and
            // analysis marked NotUsing. If identificationRegistrator is null, nothing is reported.
            if (step is Step2.SimpleStep) {
                mainViewModel.identificationRegistrator?.onPhotoUploadResult(
                    PhotoUploadResultModel(true, true),
                    step.name,
                    SkipAnalysisEnum.NotUsing
                )
            }
        }
    }
    
    /**
     * Holds the custom-views warning dialog so that a second request while it is showing does
     * nothing and onDestroy can dismiss it. Other classes can read it, but only this class assigns
     * it.
     */
    var customViewsDialog: AlertDialog? = null
        private set
    /**
     * Assigned in setupViews; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    /**
     * Stays null until setupViews looks up the back button; if the layout has no such view it
     * remains null, and the ?. calls skip it.
     */
    var backButton: AppCompatImageView? = null
        private set
    /**
     * Tracked in the same way as customViewsDialog, so a duplicate dialog is suppressed and any
     * open one is dismissed in onDestroy.
     */
    private var providerLoginDialog: AlertDialog? = null
    /**
     * True when onCreate received a saved bundle, which means the activity is being recreated
     * rather than started fresh.
     */
    private var hasSavedState: Boolean = false
    
    /**
     * Method for setting up toolbar
     */
    private fun setupToolbar(toolbar: Toolbar) {
        // Hides the title and shows the up arrow. Taps on it reach onBackPressed both through the
        // navigation listener set in setupViews and through android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar)
        supportActionBar?.setElevation(4.0F)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun disableNfcReaderMode() {
        // getDefaultAdapter returns null on devices without NFC, and in that case nothing is done.
        NfcAdapter.getDefaultAdapter(this)?.let {
            it.disableReaderMode(this)
        }
    }

    private fun initCallbacks() {
        // observeNavigation and the later routing calls in onCreate use the router, which is why
        // onCreate calls this method before them.
        router = IdentificationNavigator()
    }

    private fun setupViews() {
        // The theme is applied before setContentView so that the inflated layout picks up its
        // attributes.
        setTheme(R.style.GallazaMainActivityTheme)
        setContentView(R.layout.gallaza_activity_main)
        toolbar = findViewById(R.id.gallaza_toolbar_common)
        backButton = findViewById(R.id.gallaza_toolbar_back_button)
        // The custom back button and the toolbar's navigation icon both lead to the same
        // onBackPressed.
        backButton?.setOnClickListener {
            onBackPressed()
        }
        setupToolbar(toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }
    
    private fun observeNavigation() {
        navigator.observeDocumentList()
        // While the initial data is loading the splash shows, and loads it (as the face
        // authentication host does); once loaded, the flow opens on its first screen: the
        // partner's privacy policy until agreed to, else the session's first step (questionnaire,
        // provider selection, issuing country or document selection). Later loads (the document
        // types of a chosen country) find the splash gone.
        mainViewModel.initialLoadingResource.observe(this) {
            // A null resource or status, and any status other than LOADING or SUCCESS, falls
            // through to the empty else branch.
            when (it?.status) {
                com.gallaza.gallazaSdk.idenfycore.networking.Status.LOADING -> router.showSplashScreen(supportFragmentManager)
                // The splash is found by the tag "SplashScreenFragment", so this tag must match
                // the one the splash is added with, or SUCCESS will open nothing.
                com.gallaza.gallazaSdk.idenfycore.networking.Status.SUCCESS -> if (supportFragmentManager.findFragmentByTag("SplashScreenFragment") != null) {
                    // The questionnaire (and then the providers) the session's steps need.
                    if (mainViewModel.flowState?.partnerInfo?.let { info -> info.isQuestionnaireRequired || info.providerSelectionRequired } == true) {
                        // The questionnaire is fetched in addition to whichever screen is chosen
                        // below; it does not replace that choice.
                        mainViewModel.fetchQuestionnaire()
                    }
                    // For example, with showPrivacyPolicy true and isPrivacyPolicyDone false, the
                    // policy opens even when NFC is enabled. Once isPrivacyPolicyDone is true, the
                    // NFC check decides what comes next.
                    if (mainViewModel.flowState?.partnerInfo?.personalisation?.showPrivacyPolicy == true && !mainViewModel.internalSettings.isPrivacyPolicyDone) {
                        router.showPrivacyPolicy(supportFragmentManager)
                    } else if (mainViewModel.isNfcEnabled()) {
                        // A partner that reads the document's chip first checks the phone's NFC.
                        router.showNfcRequired(supportFragmentManager)
                    } else {
                        sessionFragmentHelper.showSessionFragment(supportFragmentManager)
                    }
                }
                else -> {}
            }
        }
        // The liveness session the loaded data started gets its screen presenter.
        mainViewModel.initialLoadingResource.observe(this) { if (it?.status == com.gallaza.gallazaSdk.idenfycore.networking.Status.SUCCESS) showPreviewFragment() }
        // The routing slice's screen events, each shown through the router; a country the partner
        // predefines is only confirmed.
        mainViewModel.issuingCountryScreenEvent().observe(this, EventObserver2 {
            // Any other kind of country, or a null partner info, takes the else branch to the full
            // identification screen.
            if (mainViewModel.flowState?.partnerInfo?.country is com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.IssuingCountryInPartnerInfo.IssuingCountryProvided) {
                router.showInitialIdentificationSession(supportFragmentManager, it)
            } else {
                router.showInitialIdentification(supportFragmentManager, it)
            }
        })
        mainViewModel.documentSelectionScreenEvent().observe(this, EventObserver2 { router.showDocumentSelection(supportFragmentManager) })
        mainViewModel.questionnaireScreenEvent().observe(this, EventObserver2 { if (it) router.showQuestionnaire(supportFragmentManager) })
        mainViewModel.providerSelectionScreenEvent().observe(this, EventObserver2 { if (it) router.showProviderSelection(supportFragmentManager) })
        mainViewModel.providerLoginScreenEvent().observe(this, EventObserver2 { if (it) router.showProviderLogin(supportFragmentManager) })
        // A result the provider's login failed (USER_ERROR): its retake asks for the login again.
        mainViewModel.urjanetUserErrorEvent().observe(this, EventObserver2 { if (it) router.showProviderLogin(supportFragmentManager) })
        mainViewModel.mfaInputRequiredEvent().observe(this, EventObserver2 { if (it) router.showMfaGeneral(supportFragmentManager) })
        mainViewModel.mfaResponseCodeRequiredEvent().observe(this, EventObserver2 { if (it) router.showMfaMethodSelection(supportFragmentManager) })
        mainViewModel.captchaRequiredEvent().observe(this, EventObserver2 { if (it) router.showMfaCaptchaMethod(supportFragmentManager) })
        mainViewModel.permissionsScreenEvent().observe(this, EventObserver2 { if (it) router.showCameraPermission(supportFragmentManager) })
        // The permission screen, back from the system settings with the camera allowed, closes
        // (as the face-authentication host closes it).
        mainViewModel.cameraPermissionState.observe(this, EventObserver2 {
            if (it) router.showCameraPermission(supportFragmentManager) else router.removeCameraPermission(supportFragmentManager)
        })
        mainViewModel.exitDialogEvent().observe(this, EventObserver2 { router.showAdditionalSupport(supportFragmentManager) })
        // The language list a screen's language button opens (where the host turned the setting
        // on), over that screen; closed once a language is chosen or the list is left.
        mainViewModel.languageSelectionScreenEvent().observe(this, EventObserver2 {
            if (it) router.showLanguageSelection(supportFragmentManager) else router.removeLanguageSelection(supportFragmentManager)
        })
        // The document steps: the instructions, the camera (a new step's fresh, false; kept, true),
        // the captured photo's review, left again for a retake.
        mainViewModel.onboardingScreenEvent().observe(this, EventObserver2 { router.showConfirmationInPlace(supportFragmentManager) })
        mainViewModel.confirmationScreenEvent().observe(this, EventObserver2 { router.showConfirmation(supportFragmentManager) })
        mainViewModel.documentCameraNavigation().observe(this, EventObserver2 {
            // Besides the event's value, the router also receives the current NFC setting, read at
            // the moment the event arrives.
            router.addDocumentsCameraSession(supportFragmentManager, it, mainViewModel.isNfcEnabled())
        })
        // Only Success results open a review; any other result leaves the screens unchanged. The
        // step check chooses the face review while the current step is FACE, and the document
        // photo review otherwise.
        sdkViewModel.getCroppingResultLiveData().observe(this) {
            // A selfie's photo has its own review.
            if (it is app.result.Result2.Success && mainViewModel.getCurrentStep() == Step.FACE.jsonName) {
                router.addFaceCameraResult(supportFragmentManager)
            } else if (it is app.result.Result2.Success) router.addCyraDexResult(supportFragmentManager)
        }
        mainViewModel.retakeScreenEvent().observe(this, EventObserver2 { router.removeCyraDexResult(supportFragmentManager) })
        // The face step after the document's sides: its instructions, whose button opens the face
        // camera, or starts the liveness session where the partner uses it.
        mainViewModel.faceStepSkippedEvent().observe(this, EventObserver2 { router.showConfirmationInPlace(supportFragmentManager) })
        // A false value leaves the current screen in place.
        mainViewModel.faceCameraNavigation().observe(this, EventObserver2 { if (it) router.addFaceCameraSession(supportFragmentManager) })
        // A photo picked instead of the camera's: its cropping screen.
        mainViewModel.selectedFileUri().observe(this) { if (it != null) router.addUploadPhoto(supportFragmentManager) }
        // The chip's step: its reading screen (true); or NFC found on (false), the session's start
        // goes on; a reading timed out offers to skip it.
        mainViewModel.nfcScreenEvent().observe(this, EventObserver2 {
            if (it) router.showNfcReading(supportFragmentManager)
            else router.removeNfcRequired(supportFragmentManager).also { sessionFragmentHelper.removeSessionFragment(supportFragmentManager) }
        })
        mainViewModel.timeOutLiveData.observe(this, EventObserver2 { if (it) router.showNfcReadingTimeOut(supportFragmentManager) })
        // After the last step: the results screen (uploads, processing, the result polled); the
        // manual review's waiting screen; the success screen.
        mainViewModel.identificationResultsNavigation().observe(this, EventObserver2 { if (it == true) router.addAuthentication(supportFragmentManager) })
        // A host that handles the results in process shows its own waiting screen in their place.
        mainViewModel.customWaitingFragmentEvent().observe(this, EventObserver2 {
            // Any other CustomWaitingFragment variant matches no branch, so the default results
            // screen stays in place.
            when (it) { is CustomWaitingFragment.FragmentProvided -> router.replaceAuthentication(supportFragmentManager, it.fragment) }
        })
        mainViewModel.manualReviewScreenEvent().observe(this, EventObserver2 { if (it) router.showAuthenticationReplace(supportFragmentManager) })
        mainViewModel.successScreenEvent().observe(this, EventObserver2 { if (it) router.showSuccessResults(supportFragmentManager) })
        // The identification is over (a result under review acknowledged): the result to the host, the SDK closes.
        mainViewModel.authenticationFinishedEvent().observe(this, EventObserver2 { if (it) mainViewModel.callbacksHandlingUseCase.onFinished() })
        // The result screens the stored result or the manual review's outcome raise.
        mainViewModel.approvedLiveData.observe(this, EventObserver2 { if (it) router.showAuthentication(supportFragmentManager) })
        // Each of these result events opens its screen only when it carries true.
        mainViewModel.failedLiveData.observe(this, EventObserver2 { if (it) router.showAuthenticationFlow(supportFragmentManager) })
        mainViewModel.suspectedLiveData.observe(this, EventObserver2 { if (it) router.showSuspectedResults(supportFragmentManager) })
        mainViewModel.waitingLiveData.observe(this, EventObserver2 { if (it) router.showAuthenticationReplace(supportFragmentManager) })
    }
    
    /**
     * Creates the liveness flow controller at most once. It returns early when a controller
     * already exists or the liveness store has no current session, so repeated calls from onCreate
     * and from the SUCCESS observer do not build a second one.
     */
    fun showPreviewFragment() {
        if (session != null) return
        mainViewModel.diProvider.livenessSessionStore.currentSession() ?: return
        session = LivenessFlowController(
            this,
            flowRepository,
            mainViewModel,
            mainViewModel.diProvider.livenessRepository,
            mainViewModel.diProvider.livenessProcessor,
            layoutInflater = layoutInflater
        )
        // From then on a passed liveness check moves the flow on.
        onCompleted()
    }
    
    /**
     * Shows a dialog saying custom views are not allowed. Its link opens external documentation in
     * a viewer app, and its Okay button ends the identification as failed. A call made while the
     * dialog is already showing does nothing.
     */
    fun showCustomViewsDialog() {
        val isAlreadyShowing = customViewsDialog?.isShowing == true
        if (!isAlreadyShowing) {
            customViewsDialog = AlertDialog.Builder(this, R.style.GallazaAlertDialogTheme)
                .also { builder ->
                    val view = layoutInflater.inflate(R.layout.gallaza_dialog_custom_views_not_allowed, null).also {
                        it.findViewById<TextView>(R.id.gallaza_dialog_custom_views_title).text = "Custom Views Are Not Allowed"
                        
                        val text = "In order to use custom views, please refer to our"
                        
                        // The space is appended first, so the indices read next point just past
                        // it.
                        val spannableString = SpannableStringBuilder(text).append(" ")
                        val blueColor = ContextCompat.getColor(this, R.color.gallaza_custom_views_link_color)
                        val colorSpan = ForegroundColorSpan(blueColor)
                        // startIndex and endIndex are both read before "DOCUMENTATION" is appended
                        // and hold the same value. The bold span and the colour span therefore
                        // cover exactly the same 13 characters.
                        val startIndex = spannableString.length
                        val boldStyle = StyleSpan(android.graphics.Typeface.BOLD)
                        val endIndex = spannableString.length
                        spannableString.append("DOCUMENTATION")
                        // SPAN_EXCLUSIVE_EXCLUSIVE leaves any text inserted at either edge of the
                        // span unstyled.
                        spannableString.setSpan(
                            boldStyle,
                            endIndex,
                            spannableString.length,
                            android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            colorSpan,
                            startIndex,
                            spannableString.length,
                            android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        
                        it.findViewById<TextView>(R.id.gallaza_dialog_custom_views_description).also { tv ->
                            tv.text = spannableString
                            tv.setOnSingleClickListener {
                                val url =
                                    "https://documentation.example/UI/IOSUICustomization#customization-by-providing-supplying-your-own-implementations-of-uiviews-protocol"
                                val openURL = Intent(Intent.ACTION_VIEW)
                                openURL.data = Uri.parse(url)
                                // FLAG_ACTIVITY_NEW_TASK opens the viewer in its own task instead
                                // of this activity's task.
                                openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(openURL)
                            }
                        }
                        
                        it.findViewById<TextView>(R.id.gallaza_dialog_custom_views_button).also { tv ->
                            tv.text = "Okay"
                            tv.setOnSingleClickListener {
                                customViewsDialog?.dismiss()
                                // The result is stored before onFinished runs, so the finish step
                                // finds an automatic status of FAILED, a manual status of INACTIVE
                                // and a default-constructed suspected status.
                                mainViewModel.diProvider.identificationStatusUseCases.coreConfig.result = (
                                    InternalGallazaIdentificationResult(
                                        AutoIdentificationStatus.FAILED,
                                        InternalManualIdentificationStatus.INACTIVE,
                                        SuspectedIdentificationStatus()
                                    )
                                )
                                mainViewModel.callbacksHandlingUseCase.onFinished()
                            }
                        }
                    }
                    
                    builder.setView(view)
                }.create()
            
            // Because the dialog is not cancelable, back presses and outside taps leave it open;
            // the Okay button is how the user leaves it.
            customViewsDialog?.setCancelable(false)
            customViewsDialog?.show()
        }
    }
    
    /**
     * Shows a provider login failure using its title and description string resources. A call made
     * while the dialog is already showing does nothing.
     */
    fun showProviderLoginError(providerLoginError: ProviderLoginError) {
        val isAlreadyShowing = providerLoginDialog?.isShowing == true
        if (!isAlreadyShowing) {
            providerLoginDialog = AlertDialog.Builder(this, R.style.GallazaAlertDialogTheme)
                .setTitle(getString(providerLoginError.title))
                .setMessage(getString(providerLoginError.description))
                .setNegativeButton(
                    android.R.string.ok,
                ) { dialog, _ ->
                    when (providerLoginError) {
                        is ProviderLoginError.LoginFailCanRetry -> {
                            // Setting this event to true triggers the providerLoginScreenEvent
                            // observer in observeNavigation, which opens the login screen again.
                            mainViewModel.providerLoginScreenEvent().value = Event2(true)
                        }
                        is ProviderLoginError.LoginFailCannotRetry -> {
                            // A login that cannot be retried is reported through the shared error
                            // handler, using the unexpected-error message.
                            mainViewModel.handleErrorUseCase.onError(
                                Throwable(
                                    ErrorMessageProvider.getErrorMessage(
                                        errorIdentifier = ErrorMessageProvider.unexpectedError,
                                        context = this,
                                    )
                                )
                            )
                        }
                    }

                    // The dialog is dismissed after either branch has requested the next screen or
                    // the error.
                    dialog.dismiss()
                }
                .create()
            
            // Because the dialog is not cancelable, the user can leave it only through the OK
            // button, so its branch always runs.
            providerLoginDialog?.setCancelable(false)
            providerLoginDialog?.show()
        }
    }
    
    /**
     * The closed flag is not read; every close shows the helper's dialog.
     */
    override fun onSessionClosed(closed: Boolean) {
        dialogHelper.show()
    }
    
    fun onCloseRequested() {
        closeRequestHandler.navigateAfterDocumentSelection()
    }

    override fun onRetakeIdentification() {
        retakeStepsListener.applyRetakeSteps()
    }
    
    override fun onProcessingStarted() {
        mainViewModel.privacyPolicyLiveData.value = Event2(SessionState.Active)
    }
    
    /**
     * Moves the flow on once the liveness results report a pass.
     */
    private val postZoomHandler: LivenessCompletionListener by lazy {
        // Created on the first call to onCompleted; showPreviewFragment makes that call right
        // after it builds the liveness controller.
        PostZoomHandler(this, mainViewModel, flowRepository)
    }

    /**
     * Called by the liveness view when this activity is given as its listener, before the session
     * token is fetched, so the liveness results are observed from then on.
     */
    override fun onCompleted() {
        postZoomHandler.onCompleted()
    }

    override fun onResult(
        livenessSessionResponseState: LivenessSessionState
    ) {
        // Liveness outcomes are acted on only when a host has registered an in-process results
        // handler; without one, this method does nothing. With one, a successful session is marked
        // as no longer in progress before the flow navigates on.
        if (GallazaCallbackController.gallazaInProcessIdentificationResultsHandler != null) {
            when (livenessSessionResponseState) {
                is LivenessSessionState.SuccessfulSession -> {
                    mainViewModel.faceTecSessionState.setSessionInProgress(false)
                    mainViewModel.navigate()
                }
                
                    is LivenessSessionState.NotInitialized,
                    is LivenessSessionState.NotSuccessfulNeedsAutoRetry,
                    is LivenessSessionState.NotSuccessfulNeedsUserRetry,
                    -> {
                    
                }
                
                is LivenessSessionState.NotSuccessfulWithoutRetries -> {
                
                }
            }
        }
    }
    
    /**
     * The loading dialog is dismissed before the remaining upload steps are skipped; the ID
     * check's face scan then stands for the face capture the processing waits for.
     */
    override fun onProcessingCompleted() {
        sessionLoader.dismissLoading()
        skipUploadSteps()
        // This runs after the skipped steps have been recorded, so the registrator already holds
        // their results when it is triggered.
        mainViewModel.identificationRegistrator?.triggerZoomSdk()
    }
    
    /**
     * Can also be called from outside this class. It disables any reader mode already active on
     * this activity and then enables it again, so repeated calls replace the previous callback
     * instead of stacking.
     */
    fun enableNfcReaderMode() {
        NfcAdapter.getDefaultAdapter(this)?.let { adapter ->
            val options = Bundle()
            // Only NFC-A and NFC-B technologies are polled, so other tag types go undetected while
            // this mode is on.
            val flags = NfcAdapter.FLAG_READER_NFC_A or
                    NfcAdapter.FLAG_READER_NFC_B
            // Set the presence check delay specified (in milliseconds). The default presence check delay is 125 milliseconds.
            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 50)
            // The ReaderCallback callback will be called when a tag is discovered.
            adapter.disableReaderMode(this)
            adapter.enableReaderMode(this,
                NfcAdapter.ReaderCallback { tag ->
                    mainViewModel.nfcTagEvent().let {
                        // A tag is posted only while the event has observers, so a tag touched
                        // while no reading screen is listening is dropped. postValue is used
                        // because it can be called from a thread other than the main one.
                        if (it.hasObservers()) {
                            it.postValue(Event2(tag))
                        }
                    }
                },
                flags, options
            )
        }
    }
    
    /**
     * Removes the session fragment, the same action that continueGallazaFlow performs.
     */
    fun showDialogFragment() {
        sessionFragmentHelper.removeSessionFragment(supportFragmentManager)
    }

    /**
     * Continues from provider login into the country or document flow.
     */
    fun continueGallazaFlow() {
        sessionFragmentHelper.removeSessionFragment(supportFragmentManager)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.logInfo("onActivityResultCameraPreviewActivity")
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored once
        // super has run.
        when (resultCode) {
            Activity.RESULT_OK -> {
                activityResultHandler.onActivityResult(requestCode, resultCode, data, supportFragmentManager)
            }
            Activity.RESULT_CANCELED -> {
                cancelledResultHandler.onActivityRequest(requestCode)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new configuration to the settings store on every configuration change, not
        // only on locale changes.
        settingsStore.onLocaleConfigurationChanged(newConfig)
    }

    /**
     * Main class entry method
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Enabled before super.onCreate so that vector drawables from resources work in every view
        // inflated after this point.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        hasSavedState = savedInstanceState != null
        Logger.logInfo("onCreateCameraPreviewActivity")
        initCallbacks()
        // The saved bundle, which is null on a first start, is handed to the state restorer before
        // the views and observers are set up.
        stateRestorer.saveState(savedInstanceState)
        setupViews()
        // Tracking is restored from the view model's saved state handle, which onSaveInstanceState
        // fills through flowStateSaver.
        eventTracker.restoreState(mainViewModel.savedStateHandle)
        lifecycleBinder.bindLifecycleOwner(this)

        // Leftover no-internet fragments are cleared before any observer starts.
        noInternetDialogHandler.clearFragments()
        activityHolder.registerLifecycleObserver()
        lifecycleObserver.attach(this)
        stepObserver.startObserving()
        errorObserver.observeErrors()
        loadingObserver.start()
        documentUpdatesObserver.observeDocumentUpdates()
        dialogObserver.observeAlertEvents()
        importOutcomeObserver.observeImportOutcome()
        fragmentHandler.handleFragmentManager(supportFragmentManager)

        urjanetLoginObserver.observeUrjanetLogin()

        observeLivenessResponse()
        observeOpenUrl()
        livenessErrorObserver.onCancelled()
        // Runs only after initCallbacks has created the router and setupViews has built the
        // layout, because its observers use the router.
        observeNavigation()
        enableNfcReaderMode()
        // When a liveness session already exists on recreation, its controller is set up here
        // without waiting for another load to succeed.
        showPreviewFragment()
    }

    override fun onDestroy() {
        noInternetDialogHandler.resetFragments()
        lifecycleObserver.detach()
        cameraController.release()
        uploadController.release()
        timerController.release()
        soundController.release()
        analyticsController.release()
        activityResultHandler.dismissDialogs()
        // Dialogs that are still showing are dismissed so their windows do not outlive the
        // activity.
        customViewsDialog?.dismiss()
        providerLoginDialog?.dismiss()
        // The shared log buffer is reset each time this activity is destroyed.
        LogBuffer.getInstance().reset()
        // Turns off the reader mode that onCreate enabled, before super.onDestroy runs.
        disableNfcReaderMode()
        super.onDestroy()
        Logger.logInfo("onDestroyCameraPreviewActivity")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Returns true for every item, so no selection ever reaches the superclass handling.
        return true
    }

    override fun onResume() {
        super.onResume()
        Logger.logInfo("onResumeCameraPreviewActivity")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flow state is written to the saved state handle before super saves it, so a
        // recreated activity can restore it.
        flowStateSaver.onComplete()
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        Logger.logInfo("onStartCameraPreviewActivity")
        mainViewModel.providerSelectionOrCameraState?.onActivityStarted()
        // The results poller runs only while the activity is started: it is resumed here and
        // paused in onStop.
        mainViewModel.diProvider.identificationResultsPoller.resume()
        // The ID check session is marked active while the activity is started and marked inactive
        // again in onStop.
        zoomIdCheckComponent.flowDelegate.state?.setSessionActive(true)
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.providerSelectionOrCameraState?.onActivityStopped()
        Logger.logInfo("onStopCameraPreviewActivity")
        mainViewModel.diProvider.identificationResultsPoller.pause()
        zoomIdCheckComponent.flowDelegate.state?.setSessionActive(false)
    }
    
    override fun onDeviceLockedOut() {
        livenessController.reset()
    }
    
    override fun onProcessingError(errorResponse: Throwable) {
        // The service's refusal of further attempts (429, TOO_MANY_REATTEMPTS) ends the check.
        if (errorResponse is retrofit2.HttpException && errorResponse.code() == 429) livenessFailureHandler.showGenericError()
        else mainViewModel.handleErrorUseCase.onError(errorResponse)
    }
}
