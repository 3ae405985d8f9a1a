/*
 * Holds navigation state for the screens of the SDK flow: each screen, dialog and outcome gets its
 * own LiveData stream that other code posts to and observes, while plain properties record the
 * current screen and which steps were already passed. Accessors hand out the mutable holders
 * themselves, so posting and observing go through the same object. The four navigation streams and
 * restartFlowEvent are written only by the methods at the bottom, which wrap each argument in a
 * fresh Event2. The login stream is shared by the UrjanetLoginSlice and UrjanetLoginSource
 * members, so both see one value.
 */
package app.gallaza.main

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetLoginResponse
import livedata.event.Event2

/**
 * Routing slice of the main view model: one single-use event per screen, plus the flags that record
 * which screens were already shown in this session.
 */
class GallazaRoutingImpl : UrjanetLoginSlice, UrjanetLoginSource {
    /**
     * This class never writes these Boolean streams, so whoever triggers a screen posts through
     * the matching accessor, and whether true or false arrives is that caller's choice.
     */
    private val additionalStepScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val authenticationFinishedEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val captchaRequiredEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val closeSdkEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val confirmationScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val documentCameraEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val documentPreviewScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val documentSelectionScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val documentUploadScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val exitDialogEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val faceAuthenticationScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val faceStepSkippedEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val flowFinishedEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val helpScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val instructionsScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val issuingCountryScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val languageSelectionScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val livenessScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val loadingScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val manualPhotoUploadScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val manualReviewScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val mfaInputRequiredEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val mfaResponseCodeRequiredEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val mfaScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val nfcScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val onboardingScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val permissionsScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val privacyPolicyScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val providerLoginScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val providerSelectionScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val questionnaireScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val retakeScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val successScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val uploadCancelledEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val videoScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val webViewScreenEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    /**
     * Carries the waiting screen to show as its payload instead of a flag.
     */
    private val customWaitingFragmentEvent: MutableLiveData<Event2<CustomWaitingFragment>> = MutableLiveData()
    /**
     * Backs both urjanetLoginResponse() and urjanetLoginResult, so the two interface members
     * expose the very same holder.
     */
    private val urjanetLoginResponse: MutableLiveData<Event2<UrjanetLoginResponse>> = MutableLiveData()
    /**
     * Not wrapped in Event2, so it holds a lasting state; as with any LiveData, an observer that
     * attaches later receives the last value right away.
     */
    private val urjanetRetakeActive: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Written only by navigateToDocumentCamera in this class; the value is the caller's navigate
     * flag.
     */
    private val documentCameraNavigation: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val faceCameraNavigation: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    /**
     * Typed Boolean? so a null flag passes through to observers unchanged, as a third value next
     * to true and false.
     */
    private val identificationResultsNavigation: MutableLiveData<Event2<Boolean?>> = MutableLiveData()
    private val restartFlowEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()

    /**
     * Readable everywhere but changed only through the set methods below; currentScreen and
     * documentReset start as null, the flags as false, and nothing in this class resets them.
     */
    var currentScreen: String? = null
        private set
    var documentReset: Boolean? = null
        private set
    var retakeRequested: Boolean = false
        private set
    /**
     * The flags are independent: setting one never touches another, so each must be cleared on its
     * own when a caller needs it false again.
     */
    var cameraSessionShown: Boolean = false
        private set
    var faceAuthenticationShown: Boolean = false
        private set
    var nfcShown: Boolean = false
        private set
    var onboardingShown: Boolean = false
        private set
    var privacyPolicyShown: Boolean = false
        private set
    var providerSelectionShown: Boolean = false
        private set
    var questionnaireShown: Boolean = false
        private set

    /**
     * Returns the MutableLiveData itself rather than a read-only LiveData, so any holder of this
     * object can both post and observe.
     */
    fun additionalStepScreenEvent(): MutableLiveData<Event2<Boolean>> = additionalStepScreenEvent

    fun authenticationFinishedEvent(): MutableLiveData<Event2<Boolean>> = authenticationFinishedEvent

    fun captchaRequiredEvent(): MutableLiveData<Event2<Boolean>> = captchaRequiredEvent

    fun closeSdkEvent(): MutableLiveData<Event2<Boolean>> = closeSdkEvent

    fun confirmationScreenEvent(): MutableLiveData<Event2<Boolean>> = confirmationScreenEvent

    fun documentCameraEvent(): MutableLiveData<Event2<Boolean>> = documentCameraEvent

    fun documentPreviewScreenEvent(): MutableLiveData<Event2<Boolean>> = documentPreviewScreenEvent

    fun documentSelectionScreenEvent(): MutableLiveData<Event2<Boolean>> = documentSelectionScreenEvent

    fun documentUploadScreenEvent(): MutableLiveData<Event2<Boolean>> = documentUploadScreenEvent

    fun exitDialogEvent(): MutableLiveData<Event2<Boolean>> = exitDialogEvent

    fun faceAuthenticationScreenEvent(): MutableLiveData<Event2<Boolean>> = faceAuthenticationScreenEvent

    fun faceStepSkippedEvent(): MutableLiveData<Event2<Boolean>> = faceStepSkippedEvent

    fun flowFinishedEvent(): MutableLiveData<Event2<Boolean>> = flowFinishedEvent

    fun helpScreenEvent(): MutableLiveData<Event2<Boolean>> = helpScreenEvent

    fun instructionsScreenEvent(): MutableLiveData<Event2<Boolean>> = instructionsScreenEvent

    fun issuingCountryScreenEvent(): MutableLiveData<Event2<Boolean>> = issuingCountryScreenEvent

    fun languageSelectionScreenEvent(): MutableLiveData<Event2<Boolean>> = languageSelectionScreenEvent

    fun livenessScreenEvent(): MutableLiveData<Event2<Boolean>> = livenessScreenEvent

    fun loadingScreenEvent(): MutableLiveData<Event2<Boolean>> = loadingScreenEvent

    fun manualPhotoUploadScreenEvent(): MutableLiveData<Event2<Boolean>> = manualPhotoUploadScreenEvent

    fun manualReviewScreenEvent(): MutableLiveData<Event2<Boolean>> = manualReviewScreenEvent

    fun mfaInputRequiredEvent(): MutableLiveData<Event2<Boolean>> = mfaInputRequiredEvent

    fun mfaResponseCodeRequiredEvent(): MutableLiveData<Event2<Boolean>> = mfaResponseCodeRequiredEvent

    fun mfaScreenEvent(): MutableLiveData<Event2<Boolean>> = mfaScreenEvent

    fun nfcScreenEvent(): MutableLiveData<Event2<Boolean>> = nfcScreenEvent

    fun onboardingScreenEvent(): MutableLiveData<Event2<Boolean>> = onboardingScreenEvent

    fun permissionsScreenEvent(): MutableLiveData<Event2<Boolean>> = permissionsScreenEvent

    fun privacyPolicyScreenEvent(): MutableLiveData<Event2<Boolean>> = privacyPolicyScreenEvent

    fun providerLoginScreenEvent(): MutableLiveData<Event2<Boolean>> = providerLoginScreenEvent

    fun providerSelectionScreenEvent(): MutableLiveData<Event2<Boolean>> = providerSelectionScreenEvent

    fun questionnaireScreenEvent(): MutableLiveData<Event2<Boolean>> = questionnaireScreenEvent

    fun retakeScreenEvent(): MutableLiveData<Event2<Boolean>> = retakeScreenEvent

    fun successScreenEvent(): MutableLiveData<Event2<Boolean>> = successScreenEvent

    fun uploadCancelledEvent(): MutableLiveData<Event2<Boolean>> = uploadCancelledEvent

    fun videoScreenEvent(): MutableLiveData<Event2<Boolean>> = videoScreenEvent

    fun webViewScreenEvent(): MutableLiveData<Event2<Boolean>> = webViewScreenEvent

    /**
     * Observers receive the CustomWaitingFragment given by the poster, wrapped in Event2.
     */
    fun customWaitingFragmentEvent(): MutableLiveData<Event2<CustomWaitingFragment>> = customWaitingFragmentEvent

    /**
     * Same holder as urjanetLoginResult below; a value posted through either member reaches
     * observers of both.
     */
    override fun urjanetLoginResponse(): MutableLiveData<Event2<UrjanetLoginResponse>> = urjanetLoginResponse

    /**
     * Computed on every access, but always returns that one field.
     */
    override val urjanetLoginResult: MutableLiveData<Event2<UrjanetLoginResponse>>
        get() = urjanetLoginResponse

    /**
     * A plain Boolean holder whose value stays null until someone posts to it.
     */
    fun urjanetRetakeActive(): MutableLiveData<Boolean> = urjanetRetakeActive

    fun documentCameraNavigation(): MutableLiveData<Event2<Boolean>> = documentCameraNavigation

    fun faceCameraNavigation(): MutableLiveData<Event2<Boolean>> = faceCameraNavigation

    fun identificationResultsNavigation(): MutableLiveData<Event2<Boolean?>> = identificationResultsNavigation

    fun restartFlowEvent(): MutableLiveData<Event2<Boolean>> = restartFlowEvent

    /**
     * Assigns through setValue, so it must run on the main thread; the flag is sent as given, so
     * navigate = false still emits Event2(false) that observers receive.
     */
    fun navigateToDocumentCamera(navigate: Boolean) {
        documentCameraNavigation.value = Event2(navigate)
    }

    fun navigateToFaceCamera(navigate: Boolean) {
        faceCameraNavigation.value = Event2(navigate)
    }

    /**
     * A null argument is delivered as Event2(null), not skipped, so observers must handle all
     * three values.
     */
    fun navigateToIdentificationResults(navigate: Boolean?) {
        identificationResultsNavigation.value = Event2(navigate)
    }

    /**
     * Always posts true; each call builds a new Event2, so two restarts in a row are two separate
     * deliveries even though the value repeats.
     */
    fun restartFlow() {
        restartFlowEvent.value = Event2(true)
    }

    /**
     * Stores the name as given; passing null clears the record of the current screen.
     */
    fun setCurrentScreen(screenName: String?) {
        currentScreen = screenName
    }

    /**
     * Null is accepted and kept, so readers of documentReset see three states: unset, true or
     * false.
     */
    fun setDocumentReset(reset: Boolean?) {
        documentReset = reset
    }

    /**
     * Plain field writes: unlike the streams, these setters notify no observer, so readers must
     * read the property when they need it.
     */
    fun setRetakeRequested(requested: Boolean) {
        retakeRequested = requested
    }

    fun setCameraSessionShown(shown: Boolean) {
        cameraSessionShown = shown
    }

    fun setFaceAuthenticationShown(shown: Boolean) {
        faceAuthenticationShown = shown
    }

    fun setNfcShown(shown: Boolean) {
        nfcShown = shown
    }

    fun setOnboardingShown(shown: Boolean) {
        onboardingShown = shown
    }

    fun setPrivacyPolicyShown(shown: Boolean) {
        privacyPolicyShown = shown
    }

    fun setProviderSelectionShown(shown: Boolean) {
        providerSelectionShown = shown
    }

    fun setQuestionnaireShown(shown: Boolean) {
        questionnaireShown = shown
    }
}
