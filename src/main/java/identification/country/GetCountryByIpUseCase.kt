/*
 * Requests the caller's country code as resolved from its IP address, logging the start of the
 * request when a logger is present. The service's countryByIP stream is passed through the shared
 * retry helper and turned into a Single. No scheduler is set here, and nothing runs until the
 * caller subscribes.
 */
package identification.country

import app.session.SessionState
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.CountryCodeDTO
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import io.reactivex.Single
import retry.retryObservable

internal class GetCountryByIpUseCase(
    private val apiService: APIService,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?,
    private val userDetailsStore: SessionState,
) {

    fun getCountryByIp(): Single<CountryCodeDTO> {
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            message = "started - other/geoip-country"
        )

        // singleOrError fails if the stream completes without an item or emits more than one.
        return apiService.countryByIP.retryObservable(5, 5L, false).singleOrError()
    }
}
