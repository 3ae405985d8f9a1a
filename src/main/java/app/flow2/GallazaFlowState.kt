/*
 * Answers the flow's yes/no questions by combining the partner configuration, the SDK settings and
 * the session's internal settings. Most checks read partnerInfo on each call, and some also
 * consult uiSettings or mutable fields that callers set during the flow, such as
 * availableDocuments. enableSubmission and isProcessingPending share the session's
 * isSessionsStarted flag: the first sets it, the second reads it negated.
 */
package app.flow2

import app.session.SessionState
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.models.GallazaOnBoardingViewTypeEnum
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.api.ui.GallazaUISettingsV2
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.IssuingCountryInPartnerInfo
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import com.gallaza.gallazaSdk.navigation.domain.models.GallazaFlowType
import gallaza.documentflow.FlowState
import gallaza.documentflow.Step2

/**
 * Identity verification flow state built from partner info and SDK settings.
 */
class GallazaFlowState(val partnerInfo: PartnerInfo, val gallazaSettings: GallazaSettingsV2, private val storeUserDetails: SessionState) {

    /**
     * Read through the settings on every access, so a token replaced in gallazaSettings is picked
     * up without rebuilding this state.
     */
    val authToken: String
        get() = gallazaSettings.authToken

    /**
     * Read from gallazaSettings once, when the state is built; unlike authToken, it is not read
     * again afterwards.
     */
    private val uiSettings: GallazaUISettingsV2 = gallazaSettings.gallazaUISettingsV2
    var documentType: DocumentTypeEnum = DocumentTypeEnum.ID_CARD
    var zoomIdCheckFragment: ZoomIdCheckInitializationParentVC = ZoomIdCheckInitializationParentVC.DocumentsSelection
    /**
     * Empty until a caller assigns it; while it is empty, isDocumentSelectionSkipped returns
     * false.
     */
    var availableDocuments: List<FlowState> = emptyList()
    var flowType: GallazaFlowType = GallazaFlowType.REGULAR

    /** Whether the user's details are given; null until the flow has been told either way. */
    var userDetailsFlag: Boolean? = null
    /**
     * Set by FlowDataSyncUseCase from the stored identification result.
     */
    var manualReviewRequired: Boolean = false
    /**
     * Counts as skipped only when the partner asks to skip country selection and also supplies a
     * country; a skip flag with IssuingCountryNotProvided gives IssuingCountryNotSkipped.
     */
    val issuingCountrySkipped: IssuingCountrySkippedEnum
        get() = if (partnerInfo.skipCountrySelection && partnerInfo.country != IssuingCountryInPartnerInfo.IssuingCountryNotProvided) {
            IssuingCountrySkippedEnum.IssuingCountrySkipped
        } else {
            IssuingCountrySkippedEnum.IssuingCountryNotSkipped
        }

    /**
     * Secure partners never use smart engines, even when garreTec is set.
     */
    fun usesGarreTec(): Boolean {
        return partnerInfo.garreTec && !partnerInfo.isPartnerSecure
    }

    fun isShowDocumentSelection(): Boolean {
        return partnerInfo.isShowDocumentSelection
    }

    fun isUseZoomIdCheck(): Boolean {
        return partnerInfo.useZoomIdCheck
    }

    /**
     * Sets the flag that isProcessingPending reads, so after this call that check returns false
     * until something clears the flag.
     */
    fun enableSubmission() {
        storeUserDetails.getInternalSettings().isSessionsStarted = true
    }

    fun isWaitForStepUpload(): Boolean {
        return partnerInfo.waitForStepUpload
    }

    /**
     * An explicit UI setting wins; when it is null, support is enabled exactly when immediate
     * redirect is off.
     */
    fun isAdditionalSupportEnabled(): Boolean {
        return uiSettings.isAdditionalSupportEnabled ?: !isImmediateRedirect()
    }

    /**
     * Compares by name, since Step2 and Step are separate types; a null step never equals the FACE
     * name, so it gives false.
     */
    fun isZoomLivenessFaceStep(step: Step2?): Boolean {
        return partnerInfo.zoomLiveliness && step?.name == Step.FACE.name
    }

    /**
     * True only when a handler for in-process results is registered on GallazaCallbackController
     * and the current document is on its last step.
     */
    fun canHandleInProcessResults(currentDocument: FlowState): Boolean {
        return GallazaCallbackController.gallazaInProcessIdentificationResultsHandler != null && currentDocument.isOnLastStep()
    }

    /**
     * A matching message counts only if document selection or country selection was not skipped;
     * with skipDocumentSelection set, one available document and the country skipped, the result
     * is false even when the text matches. The comparison against the English text is exact and
     * case-sensitive.
     */
    fun isDocumentNotFoundError(authenticationResultResponseInternal: AuthenticationResultResponseInternal): Boolean {
        return (!isDocumentSelectionSkipped() || issuingCountrySkipped != IssuingCountrySkippedEnum.IssuingCountrySkipped) && authenticationResultResponseInternal.errorMessage.en == ERROR_MESSAGE_DOCUMENT_NOT_FOUND_VALUE
    }

    /**
     * Takes the step as a string and compares it to the FRONT and BACK names; partners that are
     * not secure always get false.
     */
    fun isSecureFrontOrBackStep(step: String): Boolean {
        return partnerInfo.isPartnerSecure && (step == Step.FRONT.name || step == Step.BACK.name)
    }

    /**
     * skipDocumentOnboarding overrides the UI choice; otherwise only the SINGLE view type gives
     * true.
     */
    fun isSingleViewOnboarding():Boolean{
        return if (partnerInfo.skipDocumentOnboarding) {
            false
        } else {
            when (uiSettings.gallazaOnBoardingViewTypeEnum) {
                GallazaOnBoardingViewTypeEnum.SINGLE -> true
                else -> false
            }
        }
    }
    /**
     * A null document gives false, as does a disabled zoom liveness, before isNextFace is
     * consulted.
     */
    fun isZoomLivenessDocument(document: FlowState?): Boolean {
        return partnerInfo.zoomLiveliness && document != null && document.isNextFace()
    }

    fun isImmediateRedirect(): Boolean {
        return partnerInfo.personalisation.immediateRedirect
    }

    fun isZoomLivenessEnabled(): Boolean {
        return partnerInfo.zoomLiveliness
    }

    /**
     * Both MULTIPLE_DYNAMIC and MULTIPLE_STATIC count, so this and isSingleViewOnboarding are
     * never both true, though both are false when onboarding is skipped.
     */
    fun isMultipleViewOnboarding():Boolean{
        return if(partnerInfo.skipDocumentOnboarding) {
            false
        } else {
            when (uiSettings.gallazaOnBoardingViewTypeEnum) {
                GallazaOnBoardingViewTypeEnum.MULTIPLE_DYNAMIC -> true
                GallazaOnBoardingViewTypeEnum.MULTIPLE_STATIC -> true
                else -> false
            }
        }
    }

    fun isManualReviewRequired(): Boolean {
        return manualReviewRequired
    }

    fun isRecordIdentification(): Boolean {
        return partnerInfo.recordIdentification
    }

    fun isReviewFailed(): Boolean {
        return partnerInfo.ReviewFailed
    }

    fun isReviewSuccessful(): Boolean {
        return partnerInfo.ReviewSuccessful
    }

    /**
     * Without immediate redirect the spinner is always shown; with it, the results UI setting
     * decides.
     */
    fun shouldShowErrorSpinner(): Boolean {
        return if (isImmediateRedirect()) {
            uiSettings.gallazaIdentificationResultsUISettingsV2.isShowErrorSpinnerImmediateRedirect
        } else {
            true
        }
    }

    /**
     * Same rule as the error spinner, but reads the success setting.
     */
    fun shouldShowSuccessSpinner(): Boolean {
        return if (isImmediateRedirect()) {
            uiSettings.gallazaIdentificationResultsUISettingsV2.isShowSuccessSpinnerImmediateRedirect
        } else {
            true
        }
    }

    /**
     * Needs both the partner flag and exactly one available document; with zero or several
     * documents this returns false.
     */
    fun isDocumentSelectionSkipped(): Boolean {
        return partnerInfo.skipDocumentSelection && availableDocuments.size == 1
    }

    /**
     * True until enableSubmission has marked the session as started.
     */
    fun isProcessingPending(): Boolean {
        return !storeUserDetails.getInternalSettings().isSessionsStarted
    }

    companion object {
        /**
         * Must equal the English text of the authentication result character for character, or
         * isDocumentNotFoundError never matches.
         */
        private const val ERROR_MESSAGE_DOCUMENT_NOT_FOUND_VALUE = "We could not find document in a given photo."
    }
}
