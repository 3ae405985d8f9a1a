/*
 * Runs a Urjanet provider login through RxJava chains that do network calls on the io scheduler
 * and handle results on the main scheduler. startLogin checks the credentials and, when the stored
 * provider has multi-factor authentication, polls the MFA endpoint; login, used after a challenge
 * answer, reads the login status and otherwise polls for the next challenge. Both paths end in
 * handleLoginResponse, which stores and publishes the response or shows a retryable or final
 * error. remainingPolls and remainingRetries are mutable counters shared across these calls, and
 * every subscription goes into the injected CompositeDisposable.
 */
package app.mfa

import app.gallaza.main.UrjanetLoginSource
import app.ids.StringResources
import app.results.IdentificationResultsUploadsController
import app.session.SessionState
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodEnum
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderLoginError
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetLoggedIn
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetLoginResponse
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFAError
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFARequired
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFAResponse
import identification.flow.IdentificationFlow
import gallaza.session.DocumentSessionController
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import livedata.event.Event2
import mfa.MfaChallengeMapper
import okhttp3.ResponseBody
import retry.retryObservable
import sdk.core.RxSchedulerProvider
import java.util.concurrent.TimeUnit

/**
 * Logs in to a Urjanet provider and, when the provider needs it, polls the multi-factor
 * authentication status until a usable response arrives or the polls run out.
 */
class UrjanetLoginFlow(
    private val apiService: APIService,
    private val rxJavaUtils: RxSchedulerProvider,
    private val compositeDisposable: CompositeDisposable,
    private val handleErrorUseCase: IdentificationFlow,
    private val storeIdentificationSessionData: DocumentSessionController,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val storeUserDetailsDetails: SessionState,
    private val routingSlice: UrjanetLoginSource,
    private val storeUploadedPhotosStateUseCase: IdentificationResultsUploadsController,
) : ProviderLoginController {

    /**
     * Counts MFA poll responses left; checkMFA decrements it per response and treats 0 or less as
     * done. startLogin resets it to 15 but login does not, so polling in login continues from the
     * count left by earlier polling.
     */
    var remainingPolls = REMAINING_POLLS
    /**
     * Decremented once per completed startLogin chain in onLoginComplete; showLoginError offers a
     * retry while it is above 0. startLogin does not reset it, so starting from 3, the third
     * completed login that ends in an error shows the cannot-retry message.
     */
    var remainingRetries = REMAINING_RETRIES

    override fun startLogin(activity: GallazaMainActivity?, providerCredentials: ProviderCredentials, shouldCheckMFA: Boolean) {
        storeUserDetailsDetails.setCredentials(providerCredentials)
        remainingPolls = REMAINING_POLLS
        // A null provider counts as one without MFA here. When MFA checking is asked for but the
        // provider has none, the Urjanet step is shown as loading; onLoginComplete uses the same
        // condition to set it to success.
        if (shouldCheckMFA && storeUserDetailsDetails.getProvider()?.hasMultiFactorAuthentication != true) {
            storeUploadedPhotosStateUseCase.updateStepStatus(
                Step.URJANET.jsonName,
                IdentificationResultsUploadedPhotosState.IdentificationResultsStatus.LOADING
            )
        }
        // The login comes before the session starts (the provider step precedes the document's),
        // so it is checked at once.
        compositeDisposable.add(
            checkCredentials(providerCredentials)
                .flatMap { onLoginChecked(providerCredentials, it) }
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe(
                    { response -> onLoginComplete(shouldCheckMFA, activity, response) },
                    { e -> onMfaCheckError(e) }
                )
        )
    }

    /**
     * After an answer to a challenge: the login's status says whether the provider logged the
     * person in; until it does, its next challenge is fetched.
     */
    override fun login(providerCredentials: ProviderCredentials, activity: GallazaMainActivity?) {
        // A LOGGED_IN status short-circuits to UrjanetLoggedIn; otherwise checkMFA polls with the
        // challenge-method rule. retryObservable sits after the flatMap, with 5 attempts, a delay
        // of 2 and retryAllExceptions false. Results and errors go to onLoginResult and
        // onLoginError, so this path never changes remainingRetries or the step status.
        compositeDisposable.add(
            apiService.getUrjanetStatus(AuthTokenRequest(providerCredentials.authToken)).toObservable()
                .flatMap { status ->
                    if (status.status == LOGGED_IN_STATUS) Observable.just(UrjanetLoggedIn)
                    else checkMFA(providerCredentials, true).map { it.toLoginResponse() }
                }
                .subscribeOn(rxJavaUtils.ioScheduler)
                .retryObservable(MAX_RETRY_ATTEMPTS, 2L, false)
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe(
                    { response -> onLoginResult(activity, response) },
                    { e -> onLoginError(e) }
                )
        )
    }

    private fun checkCredentials(creds: ProviderCredentials): Observable<ResponseBody> {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            LOGIN_STARTED_MESSAGE
        )
        // The log call runs when the chain is built, not on subscription, so a retry does not log
        // the start again.
        return apiService.checkProviderCredentials(creds).toObservable()
            .subscribeOn(rxJavaUtils.ioScheduler)
            .retryObservable(
                maxRetryAttempts = MAX_RETRY_ATTEMPTS,
                retryDelay = DELAY_BETWEEN_RETRIES_SECONDS,
                retryAllExceptions = false
            )
    }

    private fun onLoginChecked(
        creds: ProviderCredentials,
        checkResponse: ResponseBody
    ): Observable<out UrjanetLoginResponse> {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            LOGIN_FINISHED_MESSAGE
        )
        // Only a provider whose hasMultiFactorAuthentication is true starts polling, here without
        // the challenge-method rule, so the stored identifier decides when a response counts as
        // new.
        return if (storeUserDetailsDetails.getProvider()?.hasMultiFactorAuthentication == true) {
            checkMFA(creds, false)
                .subscribeOn(rxJavaUtils.ioScheduler)
                .retryObservable(MAX_RETRY_ATTEMPTS, DELAY_BETWEEN_RETRIES_SECONDS, false)
                .map { it.toLoginResponse() }
        } else {
            // A missing provider counts as one without multi-factor authentication
            Observable.just(UrjanetLoggedIn)
        }
    }

    private fun checkMFA(creds: ProviderCredentials, shouldCheckChallengeMethod: Boolean): Observable<UrjanetMFAResponse> {
        // defer builds the request on every subscription, so each repeat issues a fresh
        // getUrjanetMFA call and logs its start; a null authToken throws inside defer and reaches
        // the subscriber as an error.
        return Observable.defer {
            gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                FETCH_MFA_STARTED_MESSAGE
            )
            apiService.getUrjanetMFA(AuthTokenRequest(creds.authToken!!)).toObservable()
        }
            // Poll again a while after every response
            .repeatWhen { it.delay(MFA_POLL_DELAY_SECONDS, TimeUnit.SECONDS) }
            .doOnNext {
                // Runs before takeUntil and filter, so both test the already-decremented count.
                // takeUntil completes on the first done response and filter drops earlier ones, so
                // subscribers get at most one item. Example: from 15, the fifteenth response
                // brings the count to 0 and ends polling whatever it contains, after 14 waits of 5
                // seconds.
                gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, FETCH_MFA_FINISHED_MESSAGE)
                remainingPolls -= 1
            }
            .takeUntil { mfaResult ->
                mfaResult.isMfaChallengeDone(storeUserDetailsDetails.getIdentifier(), remainingPolls, shouldCheckChallengeMethod)
            }
            .filter { mfaResult ->
                mfaResult.isMfaChallengeDone(storeUserDetailsDetails.getIdentifier(), remainingPolls, shouldCheckChallengeMethod)
            }
    }

    /**
     * Example for the identifier rule: with stored identifier "a", a successful response with
     * requestId "a" keeps polling and one with requestId "b" ends it; without an identifier any
     * successful response ends it. In every branch a count of 0 or less ends polling.
     */
    private fun UrjanetMFAResponse.isMfaChallengeDone(
        identifier: String?,
        remainingPolls: Int,
        checkMfaChallengeMethod: Boolean
    ): Boolean {
        // The challenge-method rule ignores the identifier: a successful response whose challenge
        // equals the response-code method value keeps polling.
        return if (checkMfaChallengeMethod) {
            (success == true && challenge != MFAMethodEnum.MFA_RESPONSE_CODE_METHOD.value) || remainingPolls <= 0
        } else {
            if (identifier != null) {
                (success == true && this.requestId != identifier) || remainingPolls <= 0
            } else {
                success == true || remainingPolls <= 0
            }
        }
    }

    private fun UrjanetMFAResponse.toLoginResponse() = MfaChallengeMapper
        .mapToLoginResponse(this)

    private fun onLoginResult(activity: GallazaMainActivity?, response: UrjanetLoginResponse) {
        handleLoginResponse(response, activity)
    }

    private fun onLoginError(error: Throwable) {
        handleErrorUseCase.onError(error)
    }

    private fun onLoginComplete(shouldCheckMFA: Boolean, activity: GallazaMainActivity?, response: UrjanetLoginResponse) {
        if (shouldCheckMFA && storeUserDetailsDetails.getProvider()?.hasMultiFactorAuthentication != true) {
            storeUploadedPhotosStateUseCase.updateStepStatus(
                Step.URJANET.jsonName,
                IdentificationResultsUploadedPhotosState.IdentificationResultsStatus.SUCCESS
            )
        }
        // Only the startLogin path decrements the counter, and it does so before
        // handleLoginResponse, so showLoginError already sees the new value.
        remainingRetries -= 1
        handleLoginResponse(response, activity)
    }

    private fun onMfaCheckError(error: Throwable) {
        handleErrorUseCase.onError(error)
    }

    /**
     * Runs on the main scheduler in both paths. Only UrjanetLoggedIn and a successful
     * UrjanetMFARequired are stored and published as an Event2; UrjanetMFAError and an
     * unsuccessful UrjanetMFARequired show an error instead.
     */
    private fun handleLoginResponse(response: UrjanetLoginResponse, activity: GallazaMainActivity?) {
        when (response) {
            is UrjanetLoggedIn -> {
                gallazaInternalLoggingHandlerUseCase.logEvent(
                    GallazaLoggingTypeEnum.PROVIDERLOGIN.tag,
                    URJANET_LOGGED_IN_MESSAGE
                )
                storeIdentificationSessionData.setLoginResponse(response)
                routingSlice.urjanetLoginResult.value = Event2(response)
            }

            is UrjanetMFAError -> showLoginError(activity)
            is UrjanetMFARequired -> {
                // Stored before the success check, so the next poll without the challenge-method
                // rule waits for a response whose requestId differs from this one.
                storeUserDetailsDetails.setIdentifier(response.method.requestId)
                if (response.method.success == true) {
                    gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.PROVIDERLOGIN.tag, URJANET_MFA_REQUIRED_MESSAGE)
                    storeIdentificationSessionData.setLoginResponse(response)
                    routingSlice.urjanetLoginResult.value = Event2(response)
                } else {
                    showLoginError(activity)
                }
            }
        }
    }

    private fun showLoginError(activity: GallazaMainActivity?) {
        // With a null activity neither error is shown, though the counter has still been
        // decremented.
        if (remainingRetries > 0) {
            activity?.showProviderLoginError(ProviderLoginError.LoginFailCanRetry(StringResources.provider_login_retry_title, StringResources.provider_login_retry_description))
        } else {
            activity?.showProviderLoginError(ProviderLoginError.LoginFailCannotRetry(StringResources.provider_login_failed_title, StringResources.provider_login_failed_description))
        }
    }

    private companion object {
        /**
         * Passed as retryDelay for checkCredentials and for the MFA polling in onLoginChecked;
         * login passes 2 instead.
         */
        const val DELAY_BETWEEN_RETRIES_SECONDS = 5L
        /**
         * Wait after each MFA response before repeatWhen resubscribes for the next request.
         */
        const val MFA_POLL_DELAY_SECONDS = 5L
        const val MAX_RETRY_ATTEMPTS = 5

        /**
         * Largest number of MFA responses per polling run after a reset; with the 5-second poll
         * delay this allows about 70 seconds of waiting.
         */
        const val REMAINING_POLLS = 15
        const val REMAINING_RETRIES = 3

        const val LOGIN_STARTED_MESSAGE = "started - identification/login-urjanet"
        const val LOGIN_FINISHED_MESSAGE = "finished - identification/login-urjanet"
        const val FETCH_MFA_STARTED_MESSAGE =
            "started - identification/get-urjanet-mfa"
        const val FETCH_MFA_FINISHED_MESSAGE = "finished - identification/get-urjanet-mfa"
        const val URJANET_LOGGED_IN_MESSAGE = "UrjanetLoggedIn"
        const val URJANET_MFA_REQUIRED_MESSAGE ="UrjanetMFARequired"
        const val LOGGED_IN_STATUS = "LOGGED_IN"
    }
}
