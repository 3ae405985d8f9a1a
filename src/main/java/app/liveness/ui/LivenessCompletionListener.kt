/*
 * Callback contract signalling that a liveness step completed; it takes no arguments.
 */
package app.liveness.ui

interface LivenessCompletionListener {
    fun onCompleted()
}
