/*
 * Single-method callback signalling that an operation has completed.
 */
package gallaza.flow

interface ResultCallback {
    fun onComplete()
}
