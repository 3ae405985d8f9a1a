/*
 * Callback contract signalling that a liveness step was cancelled; it takes no arguments.
 */
package app.liveness.ui

interface LivenessCancelListener {
    fun onCancelled()
}
