/*
 * Publishes the foreground state as a Boolean. Activity start and stop set it directly, and after
 * `observeForeground` the listener's changes also flow in, so the latest write wins.
 */
package app.gallaza.main

import androidx.lifecycle.MediatorLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.ForegroundBackgroundListener

internal class ForegroundStateViewModel {
    val foregroundListener = ForegroundBackgroundListener()
    val foregroundState = MediatorLiveData<Boolean>()

    // Mirrors the listener's foreground state
    fun observeForeground() {
        foregroundState.addSource(foregroundListener.foregroundState) {
            foregroundState.value = it
        }
    }

    fun onActivityStarted() {
        foregroundState.value = true
    }

    fun onActivityStopped() {
        foregroundState.value = false
    }
}
