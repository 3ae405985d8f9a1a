/*
 * Turns a back action from a camera session into a navigation step. First it resets
 * backActionHandledEvent to a false event. Then it asks the view model's back-action resolver for
 * a destination. The answer opens document or country selection, raises a screen event for
 * provider selection, confirmation or questionnaire, or ends the SDK.
 */
package gallaza.flow

import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import livedata.event.Event2 as Event
import sdk.core.exhaustive

class BackActionNavigationUseCaseImpl(
    private val gallazaMainViewModel: GallazaMainViewModel
) : BackActionNavigationUseCase {
    override fun navigateAfterBackAction() {
        // The false event is posted before any navigation, so observers see the reset ahead of the
        // screen change.
        gallazaMainViewModel.backActionHandledEvent.value = Event(false)

        when (gallazaMainViewModel.handleCameraSessionBackActionUseCase.resolveBackAction()) {
            HandleBackActionFromCameraSessionEnum.NavigateToDocumentSelection -> gallazaMainViewModel.openDocumentSelection(true)
            HandleBackActionFromCameraSessionEnum.NavigateToCountrySelection -> gallazaMainViewModel.openCountrySelection(true)
            HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection -> {
                gallazaMainViewModel.providerSelectionScreenEvent().value = Event(true)
            }
            HandleBackActionFromCameraSessionEnum.CloseSDK -> {
                // With additional support enabled, the exit dialog is shown instead of closing. A
                // null flowState counts as not enabled, so closeSdk() runs.
                if (gallazaMainViewModel.flowState?.isAdditionalSupportEnabled() == true) {
                    gallazaMainViewModel.exitDialogEvent().value = Event(true)
                }else {
                    gallazaMainViewModel.closeSdk()
                }
            }
            HandleBackActionFromCameraSessionEnum.NavigateToConfirmationView -> {
                gallazaMainViewModel.confirmationScreenEvent().value = Event(true)
            }
            HandleBackActionFromCameraSessionEnum.NavigateToQuestionnaire -> {
                gallazaMainViewModel.questionnaireScreenEvent().value = Event(true)
            }
        }.exhaustive
    }
}
