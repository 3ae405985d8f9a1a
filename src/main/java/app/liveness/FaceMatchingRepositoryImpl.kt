/*
 * Submits a face-matching request with an authorization header. The header is built as a bearer
 * value from the auth token in the current session settings.
 */
package app.liveness

import app.network.ApiService
import app.session.SessionState
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingAuthenticationResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingRequestBody
import io.reactivex.Single
import sdk.core.AuthHeaderBuilder

class FaceMatchingRepositoryImpl constructor(
    private val faceAuthenticationFaceAuthApiService: ApiService,
    private val storeUserDetails: SessionState
) : FaceMatchingRepository {


    override fun matchFace(faceMatchingRequestBody: FaceMatchingRequestBody): Single<FaceMatchingAuthenticationResponse> {
        // The token is read from the session on every call. A token updated in SessionState is
        // therefore used by the next match without rebuilding this repository.
        val authToken: String = AuthHeaderBuilder.buildBearerHeader(storeUserDetails.getSettings().authToken)

        return faceAuthenticationFaceAuthApiService.matchFace(faceMatchingRequestBody, authToken)
    }
}
