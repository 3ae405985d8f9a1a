package app.listeners

/**
 * Extends the result callback with a plain completion signal that carries no payload.
 */
interface CompletionListener : ResultListener {
    fun onCompleted()
}
