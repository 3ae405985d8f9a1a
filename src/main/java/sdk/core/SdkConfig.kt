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

    val defaultTimeout: Int
        get() = DEFAULT_TIMEOUT_MS

    const val maxRetries: Int = 8
}
