package liveness.token

import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessSessionTokenResponseDTO
import liveness.session.SessionToken

/**
 * Maps server [LivenessSessionTokenResponseDTO] into an SDK-local [SessionToken].
 */
internal object SessionTokenMapper {
    /**
     * A null token from the server becomes an empty string, so callers never see null here but
     * must handle an empty token.
     */
    fun toSessionToken(dto: LivenessSessionTokenResponseDTO): SessionToken {
        // Fall back to an empty token when the response carries none.
        val token = dto.sessionToken ?: ""
        return SessionToken(token)
    }
}
