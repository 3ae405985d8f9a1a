/*
 * Collects the document-capture flow's collaborators and turns their state into LiveData for the
 * current step, navigation results and the step instruction model. The collaborators arrive
 * through `init`, `initSettings`, `initFaceAuthentication` and the public lateinit fields. Each
 * must be set before any method that reads it; otherwise Kotlin throws
 * `UninitializedPropertyAccessException`. `resolveNextScreen` picks a `NavigationDestination` from
 * the skip rule, the onboarding mode, the issuing-country state and the zoom ID check flag.
 * `restartDocumentFlow` resets the document controller, republishes its current step and rebuilds
 * the instruction model, which `getInstruction` later reads.
 */
package app.gallaza.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.DocumentStepProvider
import app.faceauth.state.FaceAuthState
import app.flow2.GallazaFlowState
import app.liveness.ui.LivenessCheckCallback
import app.results.AuthenticationResultStore
import app.results.IdentificationResultsUploadsController
import app.session.DocumentController
import app.session3.SessionState
import app.state4.IdentificationState
import app.ui.model.CurrentStepUIViewModel
import documenttypes.DocumentTypeSelectionEvent
import gallaza.documentflow.Step2 as DocumentStep
import livedata.event.Event2 as Event
import navigation.NavigationDestination
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.IssuingCountryInPartnerInfo
import com.gallaza.gallazaSdk.idenfycore.presentation.models.InstructionEnum
import com.gallaza.gallazaSdk.navigation.domain.models.GallazaFlowType
import java.util.Locale

internal class DocumentFlowViewModel {
    lateinit var getCurrentDocumentStepsManager: DocumentStepProvider
    private lateinit var gallazaSettings: GallazaSettingsV2
    private lateinit var gallazaInternalSettings: SessionState
    private lateinit var faceAuthenticationInfoStore: FaceAuthState
    lateinit var checkLivelinessUseCase: LivenessCheckCallback
    lateinit var storeUploadedPhotosStateUseCase: IdentificationResultsUploadsController
    lateinit var identificationCallbackStatusStore: AuthenticationResultStore

    private lateinit var identificationUserDetailsService: GallazaFlowState
    private lateinit var currentDocumentStore: DocumentController
    /**
     * Only `restartDocumentFlow` writes this in this class; observers get the read-only
     * `stepsLiveData` view below.
     */
    private val mutableStepsLiveData = MutableLiveData<DocumentStep>()
    private lateinit var storeDocumentAnalyzationData: IdentificationState

    val stepsLiveData: LiveData<DocumentStep> get() = mutableStepsLiveData
    val resultLiveData = MutableLiveData<Event<NavigationDestination>>()
    val instructionLiveData = MutableLiveData<CurrentStepUIViewModel>()
    private val documentTypeSelectionLiveData = MutableLiveData<Event<DocumentTypeSelectionEvent>>()

    fun documentTypeSelectionEvent(): MutableLiveData<Event<DocumentTypeSelectionEvent>> = documentTypeSelectionLiveData

    /**
     * Builds the instruction UI model from the current step name and the document type enum. Both
     * `!!` reads throw `NullPointerException` when the controller has no document class.
     */
    private fun updateInstructionLiveData() {
        // Falls back to the device's language code when no locale is selected in settings, so a
        // device set to English yields "en".
        val selectedLocale = gallazaSettings.selectedLocale ?: Locale.getDefault().language

        val uploadedDataAndroidModel = getCurrentDocumentStepsManager.selectStep(
            currentDocumentStore.getDocumentClass()!!.currentStepName,
            currentDocumentStore.getDocumentClass()!!.documentTypeData.enum,
            selectedLocale
        )

        // LiveData's `value` setter must run on the main thread, so every caller of this method
        // inherits that rule.
        instructionLiveData.value = uploadedDataAndroidModel
    }

    fun initSettings(gallazaSettings: GallazaSettingsV2) {
        this.gallazaSettings = gallazaSettings
    }

    fun performLivenessCheck(
        livenessCheck: LivenessCheck,
        sessionId: String?,
        attempt: Int,
        callback: (Boolean) -> Unit
    ) {
        // Mutates the caller's `LivenessCheck` object in place, filling in the auth token, session
        // and attempt before delegating. `gallazaSettings` must already be set through
        // `initSettings`.
        livenessCheck.authToken = gallazaSettings.authToken
        livenessCheck.sessionToken = sessionId
        livenessCheck.attempt = attempt

        checkLivelinessUseCase.checkLiveness(livenessCheck, callback)
    }

    fun init(
        identificationUserDetailsService: GallazaFlowState,
        currentDocumentStore: DocumentController,
        storeDocumentAnalyzationData: IdentificationState,
        gallazaInternalSettings: SessionState
    ) {
        this.identificationUserDetailsService = identificationUserDetailsService
        this.currentDocumentStore = currentDocumentStore
        this.storeDocumentAnalyzationData = storeDocumentAnalyzationData
        this.gallazaInternalSettings = gallazaInternalSettings
    }

    /**
     * Storing new steps also clears the uploaded-photo state through `saveUploadedPhotos`, so no
     * upload state survives a change of steps.
     */
    fun saveDocumentSteps(steps: List<DocumentStep>) {
        currentDocumentStore.setSteps(steps)
        saveUploadedPhotos()
    }

    fun initFaceAuthentication(faceAuthenticationInfoStore: FaceAuthState) {
        this.faceAuthenticationInfoStore = faceAuthenticationInfoStore
    }

    fun shouldSkipDocumentStep(): Boolean = isDocumentStepSkipped()

    /**
     * The skip rule is checked first and wins over everything else. With single-view onboarding,
     * the liveness ID check is chosen only when the issuing country was not skipped and the zoom
     * ID check is on; otherwise capture is chosen. For example, a skipped country with zoom on
     * leads to `NavigateToCapture`. Outside single-view onboarding, zoom on leads to the liveness
     * ID check and zoom off leads home.
     */
    fun resolveNextScreen() {
        if (shouldSkipDocumentStep()) {
            resultLiveData.value = Event(NavigationDestination.NavigateHome)
            return
        }

        if (identificationUserDetailsService.isSingleViewOnboarding()) {
            val issuingCountryNotSkipped = identificationUserDetailsService.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped
            if (issuingCountryNotSkipped && identificationUserDetailsService.isUseZoomIdCheck()) {
                val zoomIntroConfig = identificationUserDetailsService.zoomIdCheckFragment
                resultLiveData.value = Event(NavigationDestination.NavigateToLivenessIdCheckFlow(zoomIntroConfig))
            } else {
                resultLiveData.value = Event(NavigationDestination.NavigateToCapture)
            }
        } else {
            if (identificationUserDetailsService.isUseZoomIdCheck()) {
                val zoomIntroConfig = identificationUserDetailsService.zoomIdCheckFragment
                resultLiveData.value = Event(NavigationDestination.NavigateToLivenessIdCheckFlow(zoomIntroConfig))
            } else {
                resultLiveData.value = Event(NavigationDestination.NavigateHome)
            }
        }
    }

    /**
     * `reset` must come before reading `currentStep`, so observers see the step after the reset.
     * The `!!` throws if the controller has no document class afterwards.
     */
    fun restartDocumentFlow() {
        currentDocumentStore.reset()
        mutableStepsLiveData.value = currentDocumentStore.getDocumentClass()!!.currentStep
        updateInstructionLiveData()
    }

    /**
     * Used as an expression with no `else`, this `when` must cover every case of the country type,
     * so these two branches are exhaustive.
     */
    fun isIssuingCountryProvided(): Boolean = when (identificationUserDetailsService.partnerInfo.country) {
        is IssuingCountryInPartnerInfo.IssuingCountryProvided -> true
        IssuingCountryInPartnerInfo.IssuingCountryNotProvided -> false
    }

    /**
     * In the face-authentication flow, the answer is whether face authentication has completed.
     * This branch needs `initFaceAuthentication` to have run. Otherwise the partner's
     * `shouldDetectFace` flag decides.
     */
    fun shouldDetectFace(): Boolean {
        return if (gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication)
            faceAuthenticationInfoStore.isCompleted
        else
            identificationUserDetailsService.partnerInfo.shouldDetectFace
    }

    val isZoomLivenessEnabled: Boolean get() = identificationUserDetailsService.partnerInfo.zoomLiveliness

    val userDetailsFlag: Boolean? get() = identificationUserDetailsService.userDetailsFlag

    fun isFaceAuthenticationFlow(): Boolean = gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication

    fun isNfcEnabled(): Boolean = identificationUserDetailsService.partnerInfo.nfcRequired

    fun isRetakeFlow(): Boolean = identificationUserDetailsService.flowType == GallazaFlowType.RETAKE

    /**
     * Steps are uploaded as soon as they are taken when the partner waits for each step upload.
     */
    fun shouldUploadImmediately(): Boolean = identificationUserDetailsService.isWaitForStepUpload()

    /**
     * Despite its name, this only calls `resetState` on the upload-state controller.
     */
    fun saveUploadedPhotos() {
        storeUploadedPhotosStateUseCase.resetState()
    }

    /**
     * Lists the steps of the current document as the photos to upload; the document must be set.
     */
    fun updateIdentificationSteps() {
        storeUploadedPhotosStateUseCase.setUploadedPhotos(currentDocumentStore.getDocumentClass()!!.combinedStepList)
    }

    /**
     * When the document step is skipped, no instruction is needed. Otherwise the last published
     * model decides, and a missing model also gives `INSTRUCTION_NOT_NEEDED`, for example before
     * `restartDocumentFlow` has run.
     */
    fun getInstruction(): InstructionEnum {
        if (isDocumentStepSkipped()) return InstructionEnum.INSTRUCTION_NOT_NEEDED
        return instructionLiveData.value?.instructionEnum ?: InstructionEnum.INSTRUCTION_NOT_NEEDED
    }

    /**
     * The step counts as skipped only when document selection is hidden and the analysis has not
     * flagged the document. For example, hidden selection with `isFlagged` true gives false, so
     * the step stays.
     */
    fun isDocumentStepSkipped(): Boolean =
        !identificationUserDetailsService.partnerInfo.isShowDocumentSelection && storeDocumentAnalyzationData.isFlagged.not()
}
