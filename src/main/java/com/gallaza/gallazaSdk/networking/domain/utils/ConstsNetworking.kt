/*
 * Delay and attempt-count constants for retrying regular network calls.
 */
package com.gallaza.gallazaSdk.networking.domain.utils

object ConstsNetworking {
    /**
     * Regular network
     */
    const val RETRY_DELAY_IN_SECONDS_REGULAR_NETWORK = 5L
    const val RETRY_TIMES_REGULAR_NETWORK = 5
}
