/*
 * Compile-time timing and retry constants for NFC reading; the first is an Int while the others
 * are Longs or Ints.
 */
package com.gallaza.gallazaSdk.nfcreading.utils

object ConstsNFCReading {
        const val nfcRestartDelay = 30000
        const val nfcSessionBACReadTimeout = 20000L

    const val nfcNavigationDelay = 1600L
    /**
     * Named in seconds, unlike the unlabelled values above.
     */
    const val nfcReadingTimerCountDownDurationInSeconds = 60L
    const val nfcMaxRetryCount = 5
    const val nfcGetKeyValuesRepeatIntervalInSeconds = 3L


}
