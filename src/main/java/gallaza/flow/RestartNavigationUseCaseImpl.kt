/*
 * Resets navigation by first running the session reset action. It then asks the router to remove
 * each screen in a fixed list from the fragment manager, one call after another. The list covers
 * provider, multi-factor, questionnaire, privacy, document, confirmation, identification, camera,
 * result, upload and agreement screens.
 */
package gallaza.flow

import androidx.fragment.app.FragmentManager
import app.identification.navigation.IdentificationNavigator

class RestartNavigationUseCaseImpl(
    private val removeFragmentsBySDKRequirementsUseCase: SessionResetAction,
    private val router: IdentificationNavigator,
    private val supportFragmentManager: FragmentManager,
) : RestartNavigationUseCase {
    
    override fun restartNavigation() {
        // The reset runs before any router removal.
        removeFragmentsBySDKRequirementsUseCase.reset()
        
        // Removals run in this order, from provider login through to the initial agreement. Moving
        // a call changes the order in which the fragment manager receives the removals.
        router.removeProviderLogin(supportFragmentManager)
        router.removeProviderSelection(supportFragmentManager)
        router.removeMfaMethodSelection(supportFragmentManager)
        router.removeMfaGeneral(supportFragmentManager)
        router.removeMfaCaptchaMethod(supportFragmentManager)
        router.removeQuestionnaire(supportFragmentManager)
        router.removePrivacyPolicy(supportFragmentManager)
        router.removeDocumentSelection(supportFragmentManager)
        router.removeConfirmationWithTransition(supportFragmentManager)
        router.removeIdentificationSession(supportFragmentManager)
        router.removeDocumentsCameraSession(supportFragmentManager)
        router.removeFaceCameraSession(supportFragmentManager)
        router.removeCyraDexResult(supportFragmentManager)
        router.removeFaceCameraResult(supportFragmentManager)
        router.removeUploadPhoto(supportFragmentManager)
        router.removeInitialAgreement(supportFragmentManager)
    }
}
