/*
 * Cancels the current identification on the server, then fetches the redirect URL and hands it on.
 * The two calls run in sequence on the IO scheduler, inside one chain held by the shared
 * CompositeDisposable. The result is delivered on the main scheduler. On success, both calls are
 * logged, the URL response goes to the redirection handler, and completion is then signalled to
 * the callback handler. Any error goes to the identification flow.
 */
package session

import app.callback.CallbackHandler
import app.flow2.GallazaFlowState
import app.identification2.IdentificationStatusAutoHandler
import app.identification2.RedirectUrlRepository
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identification.flow.IdentificationFlow
import io.reactivex.disposables.CompositeDisposable
import retry.retryObservable
import sdk.core.RxSchedulerProvider

internal class CancelIdentificationUseCaseImpl constructor(
    private val apiService: APIService,
    private var identificationUserDetailsService: GallazaFlowState,
    private val getRedirectModelUseCase: RedirectUrlRepository,
    private val compositeDisposable: CompositeDisposable,
    private val rxJavaUtils: RxSchedulerProvider,
    private val errorUseCase: IdentificationFlow,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase,
    private val identificationResultsRedirectionModelHandleUseCase: IdentificationStatusAutoHandler,
    private val callbacksHandlingUseCase: CallbackHandler
) : CancelIdentificationUseCase {

    /**
     * The auth token is read when cancel() is called, not when the class is built. The redirect
     * URL is requested only after the cancel call has succeeded. Each of the two calls gets its
     * own retryObservable(5, 5L, false), and a failure of either one reaches onCancelError.
     */
    override fun cancel() {
        // Only the start is logged here; both finish entries come from onCancelSuccess, so a
        // failed chain leaves no finish entry.
        loggingUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - identification/cancel")
        compositeDisposable.add(
            apiService.cancelIdentification(AuthTokenRequest(identificationUserDetailsService.gallazaSettings.authToken))
                .retryObservable(5, 5L, false)
                .flatMap { response ->
                    getRedirectModelUseCase.getRedirectUrl().toObservable()
                        .retryObservable(5, 5L, false)
                        .subscribeOn(rxJavaUtils.ioScheduler)
                }
                .subscribeOn(rxJavaUtils.ioScheduler)
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe({ onCancelSuccess(it) }, { onCancelError(it) })
        )
    }

    /**
     * Runs on the main scheduler. Both finish messages are written together, and only after the
     * redirect URL has arrived, because the flatMap discards the cancel response itself.
     */
    private fun onCancelSuccess(response: URLResponse) {
        loggingUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - identification/cancel")
        loggingUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - identification/get/redirect-url")
        // handleUrlResponse returns before onFinished is called, so the callback handler is told
        // of completion only after the redirect response has been handed over.
        identificationResultsRedirectionModelHandleUseCase.handleUrlResponse(response)
        callbacksHandlingUseCase.onFinished()
    }

    /**
     * A failure of either request ends up here; nothing is logged and onFinished is not called.
     */
    private fun onCancelError(e: Throwable) {
        errorUseCase.onError(e)
    }
}
