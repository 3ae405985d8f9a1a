/*
 * Decides which screen follows the session step by setting Event2 values on the main view model.
 * showSessionFragment lets a suspected or manual-review status stop navigation first, then prefers
 * the questionnaire, then provider selection. Only when none of these apply does it fall through
 * to removeSessionFragment. That method asks the issuing-country use case for a destination and
 * then sets the flow state's zoom id check parent screen and emits a screen event, selects a
 * document, opens the camera, or raises an error.
 */
package gallaza.flow

import androidx.fragment.app.FragmentManager
import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalManualIdentificationStatus
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import com.gallaza.gallazaSdk.navigation.domain.models.CountrySkippingNavigationEnum
import livedata.event.Event2
import sdk.core.Navigator

class GallazaStepNavigator(
    private val viewModel: GallazaMainViewModel,
) : FragmentNavigator {

    /** @return `true` if the identification result status was handled. */
    private fun handleSuspectedResult(): Boolean {
        val result = viewModel.diProvider.identificationStatusUseCases.coreConfig.result
        // Auto or manual suspicion takes priority over the manual status below and shows the
        // suspected screen.
        if (result.suspectedIdentificationStatus.autoSuspected || result.suspectedIdentificationStatus.manualSuspected) {
            viewModel.suspectedLiveData.value = Event2(true)
            return true
        }

        // Only INACTIVE lets the caller continue; every other status sets its own event and stops
        // navigation.
        when (result.manualIdentificationStatus) {
            InternalManualIdentificationStatus.INACTIVE -> {
                return false
            }

            InternalManualIdentificationStatus.WAITING -> {
                viewModel.waitingLiveData.value = Event2(true)
            }

            InternalManualIdentificationStatus.APPROVED -> {
                viewModel.approvedLiveData.value = Event2(true)
            }

            InternalManualIdentificationStatus.FAILED -> {
                viewModel.failedLiveData.value = Event2(true)
            }

            InternalManualIdentificationStatus.SUSPECTED -> {
                viewModel.suspectedLiveData.value = Event2(true)
            }
        }
        return true
    }

    override fun showSessionFragment(supportFragmentManager: FragmentManager) {
        if (handleSuspectedResult()) return
        // A required questionnaire is shown only while internal settings do not yet mark it as
        // done.
        if (viewModel.flowState?.partnerInfo?.isQuestionnaireRequired == true &&
            !viewModel.internalSettings.isQuestionnaireDone
        ) {
            viewModel.questionnaireScreenEvent().value = Event2(true)
        } else if (viewModel.flowState?.partnerInfo?.providerSelectionRequired == true) {
            viewModel.providerSelectionScreenEvent().value = Event2(true)
        } else removeSessionFragment(supportFragmentManager)
    }

    override fun removeSessionFragment(supportFragmentManager: FragmentManager) {
        val zoneNavigation = viewModel.getIssuingCountryNavigationDestinationUseCase.resolveNavigation()

        when (zoneNavigation) {
            CountrySkippingNavigationEnum.NavigateToCountrySelection -> {
                // flowState must be non-null here or the !! throws. Each navigating branch records
                // a parent screen: CountrySelection here, SplashScreen in the document and camera
                // branches.
                viewModel.flowState!!.zoomIdCheckFragment = ZoomIdCheckInitializationParentVC.CountrySelection
                viewModel.issuingCountryScreenEvent().value = Event2(true)
            }

            CountrySkippingNavigationEnum.NavigateToDocumentSelection -> {
                viewModel.flowState!!.zoomIdCheckFragment = ZoomIdCheckInitializationParentVC.SplashScreen
                viewModel.loadingScreenEvent().value = Event2(false)
                openDocumentSelectionIfNeeded()
            }

            // This outcome does not navigate; it goes to the view model's error handling with the
            // ISSUING_COUNTRY_SKIP_NOT_AVAILABLE identifier.
            CountrySkippingNavigationEnum.CloseSDK -> viewModel.handleGallazaError(
                    GallazaError(
                        GallazaErrorResponse(
                            "ISSUING_COUNTRY_SKIP_NOT_AVAILABLE",
                            "Issuing country selection skip could not enabled, because document selection is not available. Please Contact gallaZa support for enabling document selection",
                        )
                    )
                )

            CountrySkippingNavigationEnum.NavigateToCameraForAnalyzation -> {
                viewModel.flowState!!.zoomIdCheckFragment = ZoomIdCheckInitializationParentVC.SplashScreen
                viewModel.loadingScreenEvent().value = Event2(false)
                viewModel.navigateToDocumentCamera(true)
            }
        }
        Navigator.exhaustive(Unit)
    }

    private fun openDocumentSelectionIfNeeded() {
        // A null flow state matches neither true nor false and does nothing. When selection is
        // skipped, the first available document is chosen, so availableDocuments must not be
        // empty.
        when (viewModel.flowState?.isDocumentSelectionSkipped()) {
            true -> viewModel.selectDocument(
                    viewModel.flowState!!.availableDocuments[0]
                )

            false -> {
                viewModel.documentSelectionScreenEvent().value = Event2(true)
            }

            else -> Unit
        }
    }
}
