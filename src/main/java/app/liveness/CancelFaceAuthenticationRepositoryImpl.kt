/*
 * Wraps the raw auth token in a FaceAuthToken and sends it through the API service's cancel call.
 * The server's reply comes back unparsed as a Single of the response body.
 */
package app.liveness

import app.network.ApiService
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthToken
import io.reactivex.Single
import okhttp3.ResponseBody

class CancelFaceAuthenticationRepositoryImpl constructor(private var apiService: ApiService) :
    SessionTokenApi {

    override fun requestSessionToken(authToken : String): Single<ResponseBody> {
        val token: FaceAuthToken = FaceAuthToken(authToken)

        return apiService.cancelFaceAuthentication(token)
    }
}
