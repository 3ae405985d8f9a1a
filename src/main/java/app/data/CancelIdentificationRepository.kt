package app.data

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import io.reactivex.k_2
import okhttp3.e0_2

class CancelIdentificationRepository(private val apiService: APIService):CancelIdentificationApi {
    /**
     * Delegates straight to the API service with no retry or logging.
     */
    override fun cancelIdentification(authToken: AuthTokenRequest): k_2<e0_2> {
        return apiService.cancelIdentification(authToken)
    }
}
