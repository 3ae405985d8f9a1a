/*
 * Wraps an Android countdown that ticks every second and reports the remaining time to the
 * listener. Once the full duration expires, it reports failure instead.
 */
package app.identification2

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

internal class ManualIdentificationTimer(private val listenerManualIdentificationResults: ResponseListener) {

    // Counts down 20 minutes, reporting the remaining time as mm:ss every second
    private val countDownTimer = object: CountDownTimer(TimeUnit.MINUTES.toMillis(20), 1000) {
        override fun onTick(p0: Long) {
            // p0 is the milliseconds left, so 125000 gives "02:05". The minutes never reach 60
            // within 20 minutes, so the minute modulo has no effect here.
            val formattedTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(p0) % 60, TimeUnit.MILLISECONDS.toSeconds(p0) % 60)
            listenerManualIdentificationResults.onResponse(formattedTime)
        }

        override fun onFinish() {
            // Only reached when the timer runs out; calling stop() cancels the countdown first, so
            // this is not called.
            listenerManualIdentificationResults.onFailure()
        }
    }

    fun start() {
        countDownTimer.start()
    }

    fun stop() {
        countDownTimer.cancel()
    }
}
