/*
 * Fetches the provider list for an auth token by logging a request-start event and then delegating
 * to APIService.getProviderList, narrowed to a Single.
 */
package app.mfa

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderListDTO
import io.reactivex.Single

class ProviderListService(
    private val apiService: APIService,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
) : ProviderListApi {
    override fun getProviders(authTokenRequest: AuthTokenRequest): Single<ProviderListDTO> {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            GET_PROVIDERS_STARTED_MESSAGE
        )
        // The log entry is written when getProviders is called, not on subscription. singleOrError
        // fails with NoSuchElementException on an empty source and IllegalArgumentException on
        // more than one item.
        return apiService.getProviderList(authTokenRequest).singleOrError()
    }

    private companion object {
        const val GET_PROVIDERS_STARTED_MESSAGE = "started - identification/get-providers"
    }
}
