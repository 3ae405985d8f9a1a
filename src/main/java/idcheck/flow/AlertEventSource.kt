/*
 * Single-method contract. The implementation subscribes, and the caller receives no result.
 */
package idcheck.flow

/**
 * Starts observing the events that show or hide the ID check loading alert.
 */
interface AlertEventSource {
    fun observeAlertEvents()
}
