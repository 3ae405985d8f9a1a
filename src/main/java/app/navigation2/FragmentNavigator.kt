/*
 * Switches the screens of one flow inside a single fragment container. Full screens are shown with
 * replace, which removes everything the container holds, overlays included. The face photo result
 * and camera permission screens are instead added on top, and later found and removed by the same
 * tag string, so each show/hide pair must keep its tag identical. None of the transactions joins
 * the back stack, so the back button does not undo them.
 */
package app.navigation2

import androidx.fragment.app.FragmentManager
import app.ids.AnimIds
import app.ids.ColorIds
import com.gallaza.gallazaSdk.camerapermission.presentation.views.CameraPermissionFragment
import faceauth.screens.FaceAuthFragment
import faceauth.screens.FaceAuthenticationFragment
import faceauth.screens.FaceAuthResultsFragment
import faceauth.screens.FaceAuthBaseFragment
import faceauth.screens.SplashFragment2
import languageselection.LanguageSelectionFragment

class FragmentNavigator {

    fun showFacePhotoResult(supportFragmentManager: FragmentManager) {
        val existingFragment =
                supportFragmentManager.findFragmentByTag("FaceAuthenticationFacePhotoResultFragment")
        // Adds only when no fragment carries the tag or the tagged one is not currently added. An
        // added one is left in place, so repeated calls don't stack copies.
        if (existingFragment?.isAdded != true) {
            // commitNow runs the add before returning, so a later findFragmentByTag, including the
            // one in hideFacePhotoResult, already sees it.
            supportFragmentManager.beginTransaction().add(ColorIds.fragmentContainer,
                    FaceAuthBaseFragment(), "FaceAuthenticationFacePhotoResultFragment")
                    .commitNow()
        }
    }

    fun hideFacePhotoResult(supportFragmentManager: FragmentManager) {
        val facePhotoResultFragment =
                supportFragmentManager.findFragmentByTag("FaceAuthenticationFacePhotoResultFragment")
        if (facePhotoResultFragment != null) {
            // The removal also runs synchronously, so the overlay is gone when this returns.
            supportFragmentManager.beginTransaction().remove(facePhotoResultFragment).commitNow()
        }
    }

    fun showFaceAuthentication(supportFragmentManager: FragmentManager) {
        val faceAuthenticationFragment = FaceAuthenticationFragment()
        // A plain commit only schedules the swap on the main thread. Like the other commits here,
        // it throws if called after the host has saved its state.
        supportFragmentManager.beginTransaction().replace(ColorIds.fragmentContainer,
                faceAuthenticationFragment, "FaceAuthenticationFragment").commit()
    }

    fun showResults(supportFragmentManager: FragmentManager) {
        val faceAuthenticationResultsFragment = FaceAuthResultsFragment()
        supportFragmentManager.beginTransaction().replace(ColorIds.fragmentContainer,
                faceAuthenticationResultsFragment, "FaceAuthenticationResultsFragment").commit()
    }

    fun showLanguageSelection(supportFragmentManager: FragmentManager) {
        val languageSelectionFragment = LanguageSelectionFragment()
        supportFragmentManager.beginTransaction().replace(ColorIds.fragmentContainer,
                languageSelectionFragment, "LanguageSelectionFragment").commit()
    }

    fun showFaceCamera(supportFragmentManager: FragmentManager) {
        val faceAuthenticationFaceCameraFragment = FaceAuthFragment()
        supportFragmentManager.beginTransaction().replace(ColorIds.fragmentContainer,
                faceAuthenticationFaceCameraFragment, "FaceAuthenticationFaceCameraFragment").commit()
    }

    fun showSplashScreen(supportFragmentManager: FragmentManager) {
        val faceAuthenticationSplashFragment = SplashFragment2()
        // The enter animation plays on the splash fragment, and the exit animation on whatever it
        // replaces.
        supportFragmentManager.beginTransaction().setCustomAnimations(AnimIds.enter, AnimIds.exit)
                .replace(ColorIds.fragmentContainer,
                        faceAuthenticationSplashFragment, "FaceAuthenticationSplashScreenFragment").commit()
    }

    fun showCameraPermission(supportFragmentManager: FragmentManager) {
        // Any fragment already holding the tag stops a second add. Because the add below uses
        // commit, the lookup sees only transactions that have already run.
        val existingFragment = supportFragmentManager.findFragmentByTag("CameraPermissionFragment")
        if (existingFragment != null) {
            return
        }
        val cameraPermissionFragment = CameraPermissionFragment()
        supportFragmentManager.beginTransaction().add(
                ColorIds.fragmentContainer, cameraPermissionFragment, "CameraPermissionFragment").commit()
    }

    fun hideCameraPermission(supportFragmentManager: FragmentManager) {
        val cameraPermissionFragment =
                supportFragmentManager.findFragmentByTag("CameraPermissionFragment")
        if (cameraPermissionFragment != null) {
            // Does nothing when the overlay is absent, and the removal takes effect once the
            // scheduled commit runs.
            supportFragmentManager.beginTransaction().remove(cameraPermissionFragment).commit()
        }
    }
}
