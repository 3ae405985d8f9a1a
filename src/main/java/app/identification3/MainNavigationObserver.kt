/*
 * Contract for a component that starts observing document update outcomes.
 */
package app.identification3

interface MainNavigationObserver {
    fun observeDocumentUpdates()
}
