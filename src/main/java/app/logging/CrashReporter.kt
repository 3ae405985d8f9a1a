package app.logging

/**
 * Reports events, exceptions and the user token to a crash reporting service.
 */
interface CrashReporter {
    /**
     * Sets the token that is attached as the user of reported data.
     */
    fun setUserToken(token: String)

    /**
     * Logs an event with the given message.
     */
    fun logEvent(event: String, message: String)

    /**
     * Reports an exception.
     */
    fun logException(exception: Throwable)
}
