/*
 * Receives each liveness session state that is reported as a result.
 */
package app.listeners

import app.liveness2.LivenessSessionState

internal interface ResultListener {
    fun onResult(result: LivenessSessionState)
}
