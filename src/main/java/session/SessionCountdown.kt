/*
 * Counts down five minutes and mirrors the time left in remainingMillis. The field starts at five
 * minutes, is updated on each one-second tick, becomes zero on finish, and keeps its last value
 * after cancel.
 */
package session

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class SessionCountdown {
    var remainingMillis: Long = TimeUnit.MINUTES.toMillis(5)

    private val timer = object : CountDownTimer(TimeUnit.MINUTES.toMillis(5), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            remainingMillis = millisUntilFinished
        }

        override fun onFinish() {
            remainingMillis = 0L
        }
    }

    fun start() {
        timer.start()
    }

    fun cancel() {
        timer.cancel()
    }
}
