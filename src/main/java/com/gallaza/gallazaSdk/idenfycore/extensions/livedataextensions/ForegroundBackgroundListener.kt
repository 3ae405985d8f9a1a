/*
 * Lifecycle observer that exposes a Boolean LiveData driven by pause and resume callbacks. It
 * reports nothing until it is added to a lifecycle.
 */
package com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import livedata.event.setAndReturn

internal class ForegroundBackgroundListener : DefaultLifecycleObserver {

    /**
     * Starts from setAndReturn(false), so the flag has a value before the first pause arrives.
     */
    val foregroundState = MutableLiveData<Boolean>().setAndReturn(false)

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Set to true whenever the observed owner pauses. Assigning value updates observers
        // synchronously on the main thread, where lifecycle callbacks run.
        foregroundState.value = true
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Set back to false on every resume, so the flag always reflects the latest of the two
        // callbacks.
        foregroundState.value = false
    }
}
