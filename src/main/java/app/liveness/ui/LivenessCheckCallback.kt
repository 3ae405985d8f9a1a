/*
 * Checks a LivenessCheck and delivers a Boolean outcome through the onResult callback.
 */
package app.liveness.ui

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck

interface LivenessCheckCallback {
    fun checkLiveness(
        livenessCheck: LivenessCheck,
        onResult: (Boolean) -> Unit,
    )
}
