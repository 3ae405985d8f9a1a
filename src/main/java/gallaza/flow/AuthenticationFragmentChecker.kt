/*
 * Resets the activity's liveness controller when an authentication fragment is on screen while an
 * identification results handler is registered.
 */
package gallaza.flow

import androidx.fragment.app.FragmentManager
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity

class AuthenticationFragmentChecker(private val activity: GallazaActivity) : FragmentManagerHandler {
    override fun handleFragmentManager(supportFragmentManager: FragmentManager) {
        // Both conditions must hold, and the fragment is found only by its tag, so a fragment
        // added under any other tag never triggers the reset.
        if (supportFragmentManager.findFragmentByTag("AuthenticationFragment") != null &&
                GallazaCallbackController.gallazaInProcessIdentificationResultsHandler != null
        ) {
            activity.livenessController.reset()
        }
    }
}
