/*
 * Requests a liveness session token for an auth token, retrying the call, and maps the response
 * DTO to a SessionToken through SessionTokenMapper.
 */
package idcheck.flow

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessSessionTokenResponseDTO
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import io.reactivex.Single
import liveness.session.SessionToken
import liveness.token.SessionTokenMapper
import retry.retryObservable

class SessionTokenLivenessUseCase(
    private val apiService: APIService,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase
) {

    private fun mapSessionToken(dto: LivenessSessionTokenResponseDTO): SessionToken {
        return SessionTokenMapper.toSessionToken(dto)
    }

    fun fetchSessionToken(authToken: String): Single<SessionToken> {
        loggingUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - liveliness/session-token/v3")

        // singleOrError turns the retried Observable into a Single. It errors if the stream
        // completes with no item or emits more than one. The log entry above is written before the
        // request.
        return apiService.getSessionTokenLiveness(
            AuthTokenRequest(authToken)
        ).retryObservable(5, 5L, false).map { mapSessionToken(it) }.singleOrError()
    }
}
