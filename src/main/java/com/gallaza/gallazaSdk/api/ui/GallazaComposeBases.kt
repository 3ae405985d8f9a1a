/*
 * Provides default composable bodies for several SDK screens, each taking the screen's data or
 * resources plus one composable slot per visual element such as title, description, image, button
 * or loading mask. Both camera on-boarding bases have empty bodies, so their arguments are ignored
 * and no slot is ever invoked. The suspected-results and manual-review waiting-status bases hand
 * every argument by name to a screen object's composable, which decides where and whether each
 * slot is drawn. The class keeps no state, so each call depends only on its parameters.
 */
package com.gallaza.gallazaSdk.api.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.CameraOnBoardingVideoResources
import com.gallaza.gallazaSdk.identificationresults.presentation.state.BackToAccountButtonResources
import kotlinx.coroutines.flow.Flow
import app.gallaza.suspectedresults.ManualReviewWaitingStatusView
import app.gallaza.suspectedresults.SuspectedResultsScreen

class GallazaComposeBases
{
    //region Camera

    // The base draws nothing for the camera on-boarding screens
    @Composable
    fun cameraDynamicOnBoardingViewComposableBase(
        data: GallazaDynamicCameraOnBoardingComposeViewData,
        cameraOnBoardingViewTitle: @Composable (titleText: MutableState<String>) -> Unit,
        cameraOnBoardingViewDescription: @Composable (descriptionText: MutableState<String>) -> Unit,
        cameraOnBoardingViewCenterImage: @Composable (resource: Int) -> Unit,
        cameraOnBoardingViewCenterVideo: @Composable (resources: CameraOnBoardingVideoResources?) -> Unit,
        cameraOnBoardingViewCenterVideoDescription: @Composable (descriptionText: State<String?>) -> Unit,
        cameraOnBoardingViewContinueButton: @Composable (state: State<CameraOnBoardingScreenButtonState>) -> Unit,
        cameraOnBoardingViewLoadingMask: @Composable () -> Unit
    ) { }

    // Static counterpart of the dynamic base: instead of one State<String?> video description slot
    // it takes a descriptions-title slot and a per-item list slot, both given plain Strings. Its
    // body is also empty, so none of the nine parameters is read and no slot is invoked.
    @Composable
    fun cameraStaticOnBoardingViewComposableBase(
        data: GallazaStaticCameraOnBoardingComposeViewData,
        cameraOnBoardingViewTitle: @Composable (titleText: MutableState<String>) -> Unit,
        cameraOnBoardingViewDescription: @Composable (descriptionText: MutableState<String>) -> Unit,
        cameraOnBoardingViewCenterImage: @Composable (resource: Int) -> Unit,
        cameraOnBoardingViewCenterVideo: @Composable (resources: CameraOnBoardingVideoResources?) -> Unit,
        cameraOnBoardingViewCenterVideoDescriptionsTitle: @Composable (descriptionTitleText: String) -> Unit,
        cameraOnBoardingViewCenterVideoDescriptionListItem: @Composable (descriptionListItemText: String) -> Unit,
        cameraOnBoardingViewContinueButton: @Composable (state: State<CameraOnBoardingScreenButtonState>) -> Unit,
        cameraOnBoardingViewLoadingMask: @Composable () -> Unit
    ) { }

    //endregion

    //region SuspectedResults

    @Composable
    fun identificationSuspectedResultsComposableBase(
        resources: IdentificationSuspectedResultsViewResources,
        identificationSuspectedResultsViewTitle: @Composable (titleText: String) -> Unit,
        identificationSuspectedResultsViewDescription: @Composable (descriptionTexts: SuspectedResultsDescriptionResources) -> Unit,
        identificationSuspectedResultsViewImage: @Composable () -> Unit,
        identificationSuspectedResultsButton: @Composable (buttonResources: SuspectedResultsButtonResources) -> Unit
    ) {
        // All slots are forwarded unchanged by name to SuspectedResultsScreen.SuspectedResultsView, which owns
        // layout and ordering; a slot added to this signature has no effect until it is forwarded
        // here as well.
        SuspectedResultsScreen.SuspectedResultsView(
            resources = resources,
            identificationSuspectedResultsViewTitle = identificationSuspectedResultsViewTitle,
            identificationSuspectedResultsViewDescription = identificationSuspectedResultsViewDescription,
            identificationSuspectedResultsViewImage = identificationSuspectedResultsViewImage,
            identificationSuspectedResultsButton = identificationSuspectedResultsButton,
        )
    }

    //endregion

    //region ManualReviewingIdentificationResults

    @Composable
    fun manualReviewingIdentificationResultsStatusWaitingComposableBase(
        resources: ManualReviewingIdentificationResultsStatusWaitingComposeViewResources,
        manualReviewingWaitingStatusViewTitle: @Composable (titleText: String) -> Unit,
        manualReviewingWaitingStatusViewDescription: @Composable (descriptionText: String) -> Unit,
        manualReviewingWaitingStatusViewAutomatedReviewBox: @Composable ((automatedReviewActionText: String) -> Unit),
        manualReviewingWaitingStatusViewManualReviewBox: @Composable ((manualReviewActionText: String) -> Unit),
        manualReviewingWaitingStatusViewWaitingDurationTitle: @Composable (waitingDurationText: String) -> Unit,
        manualReviewingWaitingStatusViewWaitingTimerBox: @Composable (timerUpdateFlow: Flow<String>) -> Unit,
        manualReviewingWaitingStatusViewBackToAccountButton: @Composable (backToAccountButtonResources: BackToAccountButtonResources) -> Unit,
    ) {
        // Forwards all eight parameters by name, like the suspected-results base, so layout,
        // ordering and whether each slot is shown are decided inside
        // ManualReviewWaitingStatusView.Content. The timer slot's Flow<String> is passed along
        // without being collected here, so any collection happens in Content or in the slot
        // itself. A slot added to this signature has no effect until it is also forwarded in this
        // call.
        ManualReviewWaitingStatusView.Content(
            resources = resources,
            manualReviewingWaitingStatusViewTitle = manualReviewingWaitingStatusViewTitle,
            manualReviewingWaitingStatusViewDescription = manualReviewingWaitingStatusViewDescription,
            manualReviewingWaitingStatusViewAutomatedReviewBox = manualReviewingWaitingStatusViewAutomatedReviewBox,
            manualReviewingWaitingStatusViewManualReviewBox = manualReviewingWaitingStatusViewManualReviewBox,
            manualReviewingWaitingStatusViewWaitingDurationTitle = manualReviewingWaitingStatusViewWaitingDurationTitle,
            manualReviewingWaitingStatusViewWaitingTimerBox = manualReviewingWaitingStatusViewWaitingTimerBox,
            manualReviewingWaitingStatusViewBackToAccountButton = manualReviewingWaitingStatusViewBackToAccountButton,
        )
    }

    //endregion
}
