package app.identification2

/**
 * Callback pair for a request; response may be null.
 */
interface ResponseListener {
    /**
     * Receives the body as text, or null.
     */
    fun onResponse(response: String?)
    fun onFailure()
}
