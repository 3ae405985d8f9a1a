/*
 * Process-lifecycle observer: each time the app's process reaches the started state, it launches a
 * coroutine in the supplied scope that calls the user manager's emitMovedToBackgroundEvent.
 */
package com.lorvedor.credex.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lorvedor.credex.android.common.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ApplicationObserver(
    private val userManager: UserManager,
    private val coroutineScope: CoroutineScope
): LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        coroutineScope.launch {
            userManager.emitMovedToBackgroundEvent()
        }
    }
}
