/*
 * Restarts navigation when a saved state bundle is present. A null bundle leaves everything as it
 * is.
 */
package gallaza.flow

import android.os.Bundle

class SdkViewRestoreHandler(
    private val setupSDKViewAfterStateRestorationUseCase: RestartNavigationUseCase
): BundleSaver {

    override fun saveState(savedInstanceState: Bundle?) {
        savedInstanceState?.also {
            setupSDKViewAfterStateRestorationUseCase.restartNavigation()
        }
    }
}
