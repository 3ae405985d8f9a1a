package app.faceauth.state

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationType
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingAuthenticationResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.LivenessAuthenticationResponse

/**
 * Represents the authentication state for the face authentication flow.
 *
 *  - [authenticationMethod]: The method configured for the current flow
 *  - [authenticationType]: The authentication type currently in use
 *  - [livenessResponse]: The most recent liveness response
 *  - [matchingResponse]: The most recent matching response
 *  - [isCompleted]: Whether the authentication flow has concluded
 *  - [isRetryAllowed]: Whether a retry is currently permitted
 *  - [retryCount]: Remaining retry attempts
 */
class FaceAuthState {
    /**
     * Every field is mutable and nullable or defaulted, so a fresh instance holds no responses and
     * no completion.
     */
    var authenticationMethod: FaceAuthenticationMethod? = null
    var authenticationType: FaceAuthenticationType? = null
    var livenessResponse: LivenessAuthenticationResponse? = null
    var matchingResponse: FaceMatchingAuthenticationResponse? = null
    var isCompleted: Boolean = false
    /**
     * Retries start disallowed even though retryCount starts above zero; both must be checked.
     */
    var isRetryAllowed: Boolean = false
    /**
     * Starts at three remaining attempts; nothing shown decrements it or stops it going below
     * zero.
     */
    var retryCount: Int = 3

    /**
     * The response of the last authentication attempt, liveness or matching, or null before the
     * first attempt.
     */
    fun lastAttemptResult(): Any? = livenessResponse ?: matchingResponse
}
