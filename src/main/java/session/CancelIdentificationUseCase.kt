/*
 * Single-method contract. How cancelling reaches the server is left to implementations.
 */
package session

/**
 * Cancels the running identification when the user leaves the SDK.
 */
interface CancelIdentificationUseCase {
    fun cancel()
}
