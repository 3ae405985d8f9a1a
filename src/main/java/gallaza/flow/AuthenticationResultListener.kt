/*
 * Single-method contract. The implementation decides what it subscribes to and where results go.
 */
package gallaza.flow

/**
 * Starts listening for the authentication result of the session.
 */
interface AuthenticationResultListener {
    fun start()
}
