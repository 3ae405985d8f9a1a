package sdk.core

object SdkConfig {
    /**
     * Reached only through defaultTimeout; timeout starts at a separate value.
     */
    private const val DEFAULT_TIMEOUT_MS: Int = 1200

    /**
     * Mutable and shared process-wide.
     */
    var timeout: Int = 1000

    /**
     * Sets timeout, in milliseconds, from a number of seconds; a product too large for an Int is
     * capped instead of overflowing.
     */
    fun setTimeoutSafely(seconds: Int) {
        timeout = (seconds.toLong() * 1000L).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
    }

    val defaultTimeout: Int
        get() = DEFAULT_TIMEOUT_MS

    const val maxRetries: Int = 8
}
