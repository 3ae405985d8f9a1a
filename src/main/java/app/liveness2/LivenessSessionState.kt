/*
 * A closed set of liveness session outcomes for exhaustive when-matching, where every case carries
 * an isSuccessful flag and a shouldRetryPresentation flag.
 */
package app.liveness2

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck

sealed class LivenessSessionState {
    /**
     * This is the only state whose liveness check is non-null and the only one holding a session
     * token, which may still be null.
     */
    data class SuccessfulSession(
		val isSuccessful: Boolean,
		val livenessCheck: LivenessCheck,
		val shouldRetryPresentation: Boolean,
		val sessionToken: String?
	) : LivenessSessionState() {
		// Session token and liveness check are left out of the string form
		override fun toString(): String {
			// The label here is LivenessSessionSuccessful rather than the class name, so logs will
			// not show SuccessfulSession.
			return "LivenessSessionSuccessful(isSuccessful=$isSuccessful, shouldRetryPresentation=$shouldRetryPresentation)"
		}
	}

    data class NotInitialized(
        val isSuccessful: Boolean,
        val livenessCheck: LivenessCheck?,
        val shouldRetryPresentation: Boolean
    ) : LivenessSessionState()

    data class NotSuccessfulNeedsAutoRetry(
        val isSuccessful: Boolean,
        val livenessCheck: LivenessCheck?,
        val shouldRetryPresentation: Boolean
    ) : LivenessSessionState()

    data class NotSuccessfulWithoutRetries(
        val isSuccessful: Boolean,
        val livenessCheck: LivenessCheck?,
        val shouldRetryPresentation: Boolean
    ) : LivenessSessionState()

    /**
     * This is the only state that also carries an errorMessageId.
     */
    data class NotSuccessfulNeedsUserRetry(
        val isSuccessful: Boolean,
        val livenessCheck: LivenessCheck?,
        val shouldRetryPresentation: Boolean,
        val errorMessageId: Int
    ) : LivenessSessionState()
}
