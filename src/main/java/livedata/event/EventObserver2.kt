package livedata.event

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event2]s, simplifying the pattern of checking if the [Event2]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event2]'s contents has not been handled.
 */
class EventObserver2<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event2<T>?> {
    override fun onChanged(event: Event2<T>?) {
        // A null event, or an event already handled elsewhere, is ignored, so the callback fires
        // at most once per event.
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
