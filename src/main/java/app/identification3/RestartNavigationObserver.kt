/*
 * Contract for a component that starts observing analysis import outcomes.
 */
package app.identification3

interface RestartNavigationObserver {
    fun observeImportOutcome()
}
