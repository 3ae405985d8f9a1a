/*
 * Requests partner info with the session's auth token wrapped in an AuthTokenRequest, passes it
 * through retryObservable and narrows it to a Single. Only the start event is logged here, and
 * only when a logging use case is supplied. InitialDataLoader logs the matching finished event
 * once the info arrives.
 */
package app.data

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfoDTO
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import app.session.SessionState
import io.reactivex.Single
import retry.retryObservable

class PartnerInfoRepository(private val apiService : APIService, private val storeUserDetails: SessionState, private val loggingUseCase: GallazaInternalLoggingHandlerUseCase ?) {
    fun getPartnerInfo(): Single<PartnerInfoDTO> {
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - partner/info"
        )
        return apiService.getPartnerInfo(
            AuthTokenRequest(
                storeUserDetails.getSettings().authToken
            )
        ).retryObservable(5, 5L, false).singleOrError()
    }

}
