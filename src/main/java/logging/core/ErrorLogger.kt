/*
 * Sends the throwable to Timber at error level. Nothing appears unless a Tree is planted.
 */
package logging.core

import timber.log.Timber

/**
 * Logs errors that are caught and not shown to the user.
 */
object ErrorLogger {

    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
