/*
 * Extends result callbacks with a signal that the work has finished.
 */
package app.listeners

internal interface CompletionListener : ResultListener {
    fun onCompleted()
}
