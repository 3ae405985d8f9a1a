package app.data

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfoDTO
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import app.session.SessionState
import io.reactivex.k_2
import retry.withRetry

/**
 * Builds the partner info request from the auth token held in session settings.
 */
class PartnerInfoRepository(private val apiService : APIService, private val storeUserDetails: SessionState, private val loggingUseCase: GallazaInternalLoggingHandlerUseCase ?) {
    fun getPartnerInfo(): k_2<PartnerInfoDTO> {
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - partner/info"
        )
        // Only the start is logged here; InitialDataLoader logs the finish after success.
        return withRetry(
            apiService.getPartnerInfo(
                AuthTokenRequest(
                    storeUserDetails.settings.authToken
                )
            ),
            5,
            5L,
            false
        )
    }

}
