package app.privacypolicy.data

import app.session.SessionState

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.privacypolicy.domain.models.SubmitPrivacyPolicy
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import io.reactivex.Single

import okhttp3.ResponseBody

import retry.retryObservable

import sdk.core.AuthHeaderBuilder

/**
 * Data implementation of PrivacyPolicyRepository.
 */
class PrivacyPolicyRepositoryImpl(
    private val apiService: APIService,
    private val storeUserDetails: SessionState,
    private val loggingHandler: GallazaInternalLoggingHandlerUseCase?
) : PrivacyPolicyRepository {

    override fun submitPrivacyPolicy(submitPrivacyPolicy: SubmitPrivacyPolicy): Single<ResponseBody> {
        loggingHandler?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - identification/submit-privacy-policy"
        )

        // The bearer header is built from the session's current auth token each time this is
        // called, so a token change applies to the next submit.
        val call = apiService.submitPrivacyPolicy(
            submitPrivacyPolicy,
            AuthHeaderBuilder.buildBearerHeader(storeUserDetails.getSettings().authToken)
        )

        // The request goes through retryObservable with the arguments 5, 5L and false, so a failed call
        // can be sent again before the error reaches the caller.
        return call.retryObservable(5, 5L, false).singleOrError()
    }
}
