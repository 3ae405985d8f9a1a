/*
 * Offers debug, info, warning, error, trace and event logging calls, but every body is empty, so
 * calls do nothing.
 */
package app.logging2

object Logger {

    fun logDebug(logMessage: String) {
    }

    fun logEvent(eventName: String, logMessage: String) {
    }

    fun logInfo(logMessage: String) {
    }

    fun logWarning(logMessage: String) {
    }

    fun logError(logMessage: String) {
    }

    fun logTrace(logMessage: String) {
    }
}
