/*
 * Handles a back press by looking up tagged fragments in the fragment manager. It acts only when
 * none of the camera-permission, authentication or suspected-results fragments is present. If the
 * initial identification fragment is also absent, it first delegates to the back-action navigation
 * use case. Unless the resolver answers CloseSDK, it then resets session fragments and clears
 * pending requests on the view model.
 */
package gallaza.flow

import androidx.fragment.app.FragmentManager
import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum

class BackNavigationHandler(
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val supportFragmentManager: FragmentManager,
    private val restartAndNavigateToIdentificationSessionInitialViewUseCase: BackActionNavigationUseCase,
    private val removeFragmentsBySDKRequirementsUseCase: SessionResetAction
) : BackNavigationUseCase {
    override fun navigateBack() {
        val cameraPermissionFragment =
            supportFragmentManager.findFragmentByTag("CameraPermissionFragment")
        val identificationFragment =
            supportFragmentManager.findFragmentByTag("IdentificationSessionInitialFragment")
        val authenticationFragment =
            supportFragmentManager.findFragmentByTag("AuthenticationFragment")
        val suspectedResultsFragment =
            supportFragmentManager.findFragmentByTag("SuspectedResultsFragment")

        // For example, with AuthenticationFragment present, the whole press does nothing here.
        if (cameraPermissionFragment == null && authenticationFragment == null && suspectedResultsFragment == null) {
            // Missing the initial identification fragment means the user is past it, so the
            // delegate picks the destination.
            if (identificationFragment == null) {
                restartAndNavigateToIdentificationSessionInitialViewUseCase.navigateAfterBackAction()
            }
            
            // The resolver is queried here whether or not the delegate above ran.
            when(gallazaMainViewModel.handleCameraSessionBackActionUseCase.resolveBackAction()) {
                HandleBackActionFromCameraSessionEnum.CloseSDK -> {
                    // Fragments and session are kept when the SDK is being closed
                }

                else -> {
                    // Fragments are reset before pending requests are cleared.
                    removeFragmentsBySDKRequirementsUseCase.reset()
                    gallazaMainViewModel.clearPendingRequests()
                }
            }
        }
    }
}
