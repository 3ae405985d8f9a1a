/*
 * Extends MediatorLiveData with a pending flag. setValue raises the flag, and each observer is
 * wrapped so that only the first wrapper to see the flag clears it and forwards the value.
 */
package com.lorvedor.credex.android.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

// Delivers each new value only once to the registered observer.
class MediatorSingleLiveEvent<T> : MediatorLiveData<T>() {
    private val mPending = AtomicBoolean(false)

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        // This only logs, and the extra observer is still registered.
        if (hasActiveObservers()) {
            Timber.d("Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(
            owner,
            Observer {
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(it)
                }
            }
        )
    }

    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    fun call() {
        // Null still raises the flag, which gives a trigger with no payload.
        value = null
    }
}
