/*
 * A counter starting at zero that callers can read but change only through increment or reset.
 */
package app.di

/**
 * Counts the liveness ID check attempts of the current session.
 */
internal class IdCheckAttemptStore {
    var attempts: Int = 0
        private set

    fun increment() {
        attempts++
    }

    fun reset() {
        attempts = 0
    }
}
