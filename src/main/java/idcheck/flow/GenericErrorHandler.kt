/*
 * Single-method contract. How and where the error appears is up to implementations.
 */
package idcheck.flow

/**
 * Reports the error shown when the liveness ID check cannot go on.
 */
interface GenericErrorHandler {
    fun showGenericError()
}
