/*
 * Callbacks from NfcReadingTimer: one for each mm:ss tick, one when the countdown ends.
 */
package app.nfc2

interface NfcReadingTimerListener {
    fun onTimeUpdated(time: String)
    fun onFinished()
}
