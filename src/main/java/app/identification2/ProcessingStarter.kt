/*
 * Starts server-side processing for an auth token by delegating to the API service.
 */
package app.identification2

import com.gallaza.gallazaSdk.identificationresults.domain.models.StartProcessingResponseModel
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import io.reactivex.Observable

internal class ProcessingStarter(private val apiService: APIService) {
    fun startProcessing(authToken: String): Observable<StartProcessingResponseModel> {
        // The token is wrapped in a request body and the service's observable is returned as is;
        // subscribing and error handling are left to the caller.
        return apiService.startProcessObservable(AuthTokenRequest(authToken))
    }
}
