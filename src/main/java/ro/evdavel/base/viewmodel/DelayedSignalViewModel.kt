package ro.evdavel.base.viewmodel

import android.app.Application
import android.os.Handler
import androidx.lifecycle.MutableLiveData

/**
 * ViewModel that signals through [timeout] once a scheduled delay has elapsed.
 */
open class DelayedSignalViewModel constructor(
    app: Application,
    private val handler: Handler
) : ErrorHandlingViewModel(app) {

    private var delayMillis: Long = 1500L

    /**
     * A null token removes every callback and message on this handler, not only those posted here.
     */
    private fun cancelPending() = handler.removeCallbacksAndMessages(null)

    /** Set to true once the scheduled delay has elapsed */
    val timeout = MutableLiveData<Boolean>()

    fun markElapsed() {
        timeout.value = true
    }

    /** Schedules [markElapsed] after [delayMs] milliseconds */
    fun scheduleElapsed(delayMs: Long) {
        handler.postDelayed({
            markElapsed()
        }, delayMs)
    }

    /** Cancels any pending signal and, for a positive [delay], schedules a new one */
    fun startTimer(delay: Long) {
        // Only one signal stays pending, so restarting does not fire an earlier timer.
        cancelPending()
        // A zero or negative delay just cancels and schedules nothing.
        if (delay > 0L) {
            scheduleElapsed(delay)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending callback from setting timeout on a cleared viewmodel.
        cancelPending()
    }
}
