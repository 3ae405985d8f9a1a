/*
 * Fetches the redirect URL for the current session from the API.
 */
package app.identification2

import auth.AuthTokenSource
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import sdk.core.RxSchedulerProvider
import retry.retryObservable

class RedirectUrlRepositoryImpl(
    private val apiService: APIService,
    private val rxJavaUtils: RxSchedulerProvider,
    private val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val getNetworkingRequestBodies: AuthTokenSource
) : RedirectUrlRepository {
    /**
     * The auth-token request and the start log happen when this method is called, not on
     * subscription. singleOrError fails if the stream ends with no item or with more than one. No
     * schedulers are set here.
     */
    override fun getRedirectUrl(): io.reactivex.Single<URLResponse> {
        val request = getNetworkingRequestBodies.createAuthTokenRequest()
        internalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - identification/get/redirect-url")
        return apiService
            .getRedirectUrlResponse(request)
            .retryObservable(5, 5L, false)
            .singleOrError()
    }
}
