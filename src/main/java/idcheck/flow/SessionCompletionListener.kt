/*
 * Single-method callback with no arguments. The implementation decides what completion triggers.
 */
package idcheck.flow

/**
 * Told when the liveness ID check session has completed.
 */
interface SessionCompletionListener {
    fun onSessionComplete()
}
