package app.identification2

/**
 * Callback pair for a request.
 */
interface ResponseListener {
    /**
     * Receives the body as text.
     */
    fun onResponse(response: String)
    fun onFailure()
}
