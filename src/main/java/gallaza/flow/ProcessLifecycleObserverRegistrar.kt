/*
 * Registers the main view model's foreground/background listener on the process lifecycle, so it
 * follows the whole app rather than one activity.
 */
package gallaza.flow

import androidx.lifecycle.ProcessLifecycleOwner
import app.gallaza.main.GallazaMainViewModel

class ProcessLifecycleObserverRegistrar(private val gallazaMainViewModel: GallazaMainViewModel) : LifecycleObserverRegistrar {
    override fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(gallazaMainViewModel.foregroundBackgroundListener())
    }
}
