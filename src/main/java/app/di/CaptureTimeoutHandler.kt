/*
 * Schedules a one-shot timeout on the main thread and reports it as a single-use LiveData event.
 */
package app.di

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import livedata.event.Event2
import sdk.core.SdkConfig

/**
 * Runs while the face photo result is shown; once SdkConfig.timeout passes without stop,
 * timeoutEvent gets true.
 */
internal class CaptureTimeoutHandler {
    private val handler = Handler(Looper.getMainLooper())
    val timeoutEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()

    fun start() {
        // Pending callbacks are cleared first, so calling start twice restarts the countdown
        // instead of firing twice.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ timeoutEvent.value = Event2(true) }, SdkConfig.timeout.toLong())
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }
}
