/*
 * Reports a face-authentication error by sending the token, together with the buffered log
 * entries, through the API service.
 */
package app.liveness

import app.logging.LogBuffer
import app.network.ApiService
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthToken
import io.reactivex.Single
import okhttp3.ResponseBody

class ErrorFaceAuthenticationRepositoryImpl(private var apiService: ApiService) :
    ErrorFaceAuthenticationRepository {

    override fun errorFaceAuthentication(token: String): Single<ResponseBody> {
        // The log entries are read each time this is called, so the request carries what the
        // shared buffer holds at that moment.
        val authToken: FaceAuthToken = FaceAuthToken(token, LogBuffer.getInstance().getEntries())

        return apiService.errorFaceAuthentication(authToken)
    }
}
