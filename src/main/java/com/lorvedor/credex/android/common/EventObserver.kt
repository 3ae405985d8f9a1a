package com.lorvedor.credex.android.common

import androidx.lifecycle.Observer

/**
 * Used as an observer for the [Event] instances.
 * Only calls the event observer if the content is not null.
 *
 * @property onEventUnhandledContent Callback to receive an [Event] instance.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        // Each Event is handed to the callback at most once, so observers attached later do not
        // replay it.
        event.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
