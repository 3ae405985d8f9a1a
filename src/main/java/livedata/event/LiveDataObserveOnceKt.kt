package livedata.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/** Delivers the next value to [observer] once, then stops observing. */
fun <T : Any?> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            // Removal happens after forwarding, so the observer receives exactly one value; a
            // value already held is delivered at once.
            removeObserver(this)
        }
    })
}
