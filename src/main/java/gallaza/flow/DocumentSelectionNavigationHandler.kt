/*
 * Decides what leaving document selection does by checking tagged fragments in a fixed priority
 * order. NFC, camera-session or photo-result fragments ask for an authentication restart. Splash
 * or suspected-results fragments stop all action. Initial-identification or provider fragments
 * show the close-app dialog. Only when none of these tags is found is the view model's
 * document-selection navigator consulted. Its answer opens country selection, raises a
 * provider-selection or questionnaire event, or falls back to the close-app dialog.
 */
package gallaza.flow

import androidx.fragment.app.FragmentManager
import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.navigation.domain.models.NavigationFromDocumentSelectionEnum
import livedata.event.Event2 as Event

class DocumentSelectionNavigationHandler(
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val supportFragmentManager: FragmentManager,
    private val restartAuthenticationDialogUseCase: RestartAuthenticationDialogUseCase,
    private val closeAppAlertDialogUseCase: CloseAppAlertDialogUseCase
) : DocumentSelectionNavigationUseCase {

    override fun navigateAfterDocumentSelection() {
        // Lookups are by string tag, so each tag must match the one used when that fragment was
        // added.
        val nfcReadingFragment =
            supportFragmentManager.findFragmentByTag("NFCReadingFragment")
        val documentsCameraSession =
            supportFragmentManager.findFragmentByTag("DocumentsCameraSessionFragment")
        val splashFragment =
            supportFragmentManager.findFragmentByTag("SplashScreenFragment")
        val documentResultFragment =
            supportFragmentManager.findFragmentByTag("DOCUMENT_PHOTO_RESULT_FRAGMENT")
        val faceCameraResultFragment =
            supportFragmentManager.findFragmentByTag("FACE_CAMERA_RESULT_FRAGMENT")
        val faceCameraSessionFragment =
            supportFragmentManager.findFragmentByTag("FACE_CAMERA_SESSION_FRAGMENT")
        val initialCaseFragment =
            supportFragmentManager.findFragmentByTag("IdentificationSessionInitialFragment")
        val providerSelectionFragment =
            supportFragmentManager.findFragmentByTag("ProviderSelectionFragment")
        val providerLoginFragment =
            supportFragmentManager.findFragmentByTag("ProviderLoginFragment")
        val suspectedResultFragment =
            supportFragmentManager.findFragmentByTag("SuspectedResultsFragment")

        // The branches are checked in order, so the first match wins. For example, with both
        // NFCReadingFragment and SplashScreenFragment present, the restart dialog is shown and the
        // splash check is never reached.
        if (nfcReadingFragment != null ||
            documentResultFragment != null ||
            faceCameraResultFragment != null ||
            faceCameraSessionFragment != null ||
            documentsCameraSession != null
        ) {
            restartAuthenticationDialogUseCase.restartAuthentication()
        } else if (splashFragment != null || suspectedResultFragment != null) {
            // Nothing to do while the splash screen or suspected results are shown
        } else if (initialCaseFragment != null ||
            providerSelectionFragment != null ||
            providerLoginFragment != null
        ) {
            closeAppAlertDialogUseCase.show()
        } else {
            // When no navigator is set, nothing happens on this path.
            if (gallazaMainViewModel.documentSelectionNavigator != null) {
                // The non-null assertion relies on the check just above. resolveNavigation() is
                // called once per call.
                when (gallazaMainViewModel.documentSelectionNavigator!!.resolveNavigation()) {
                    // The trailing comma only ends a one-value condition list.
                    NavigationFromDocumentSelectionEnum.NavigateToCountrySelection,
                        -> gallazaMainViewModel.openCountrySelection(
                        true
                    )

                    NavigationFromDocumentSelectionEnum.NavigateToProviderSelection -> {
                        gallazaMainViewModel.providerSelectionScreenEvent().value = Event(true)
                    }

                    NavigationFromDocumentSelectionEnum.NavigateToQuestionnaire,
                        -> gallazaMainViewModel.questionnaireScreenEvent().value = Event(true)

                    else -> closeAppAlertDialogUseCase.show()
                }
            }
        }
    }
}
