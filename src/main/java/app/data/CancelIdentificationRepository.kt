/*
 * Fulfils the cancel contract by delegating to APIService and narrowing its stream to a Single,
 * which fails unless exactly one response is emitted.
 */
package app.data

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import io.reactivex.Single
import okhttp3.ResponseBody

class CancelIdentificationRepository(private val apiService: APIService):CancelIdentificationApi {
    override fun cancelIdentification(authToken: AuthTokenRequest): Single<ResponseBody> {
        return apiService.cancelIdentification(authToken).singleOrError()
    }
}
