/*
 * Single-method contract. The implementation sets up the subscriptions, and the caller gets
 * nothing back.
 */
package gallaza.flow

/**
 * Starts observing the errors the SDK reports.
 */
interface ErrorObserverContract {
    fun observeErrors()
}
