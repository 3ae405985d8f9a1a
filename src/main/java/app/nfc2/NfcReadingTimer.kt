/*
 * Runs a 60-second countdown that sends the time left to the listener once per second as mm:ss
 * text, then calls onFinished when the countdown ends. The timer is built once in init. startTimer
 * begins the countdown. cancelTimer stops it without calling onFinished.
 */
package app.nfc2

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class NfcReadingTimer(private val listener: NfcReadingTimerListener) {

    private val timer: CountDownTimer

    init {
        val countDownMillis = TimeUnit.SECONDS.toMillis(60)

        timer = object : CountDownTimer(countDownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 45,500 ms left gives 0 minutes and 45 seconds, so "00:45" is sent;
                // the modulo keeps minutes below 60 and seconds below 60.
                val time = String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(
                        1
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(
                        1
                    )
                )
                listener.onTimeUpdated(time)
            }

            override fun onFinish() {
                listener.onFinished()
            }
        }
    }

    fun cancelTimer() {
        timer.cancel()
    }

    fun startTimer() {
        timer.start()
    }
}
