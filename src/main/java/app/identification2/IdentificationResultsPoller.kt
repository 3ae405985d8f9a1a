/*
 * Polls the identification status endpoint for one session and routes each reply either to the SDK
 * status callback or to resultsSubject. onStatusUpdate starts a chain that requests the status
 * again three seconds after each reply until a finished one arrives, and handleResult picks the
 * route from the flow state. A finished result on the non-callback route first fetches the
 * redirect URL, unless NFC failed. isActive, shouldPoll and disposables are shared by the
 * lifecycle calls: onDismiss and pause stop the chain, while resume and onRetry start it again.
 */
package app.identification2

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternalDTO
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.models.GallazaIdentificationResultStatus
import com.gallaza.gallazaSdk.api.models.GallazaProcessingResultState
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse
import com.gallaza.gallazaSdk.identificationresults.domain.models.IdentificationResultResponse
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import sdk.core.RxSchedulerProvider
import gallaza.documentflow.FlowState
import error.messages.ErrorMessageProvider
import identification.flow.IdentificationFlow
import app.identifier.IdentifierStream
import io.reactivex.Observable
import io.reactivex.ObservableSource
import questionnaire.mapping.AuthenticationResultMapper
import app.results.SessionTokenHolder
import app.results.SingleAuthenticationResultHolder
import retry.retryObservable
import app.status.GallazaIdentificationStatusParser
import app.flow2.GallazaFlowState
import java.util.concurrent.TimeUnit

/**
 * Two disposable holders are used: the passed-in libraryLifecycleDisposable keeps the redirect-URL
 * request, and the disposables field keeps only the polling chain. As a result, pause, onDismiss
 * and onRetry never cancel a redirect request already in flight.
 */
class IdentificationResultsPoller internal constructor(
    private val sessionConfig: () -> GallazaFlowState?,
    private val apiService: APIService,
    private val errorUseCase: IdentificationFlow,
    private val rxJavaUtils: RxSchedulerProvider,
    private val libraryLifecycleDisposable: io.reactivex.disposables.CompositeDisposable,
    private val getRedirectModelUseCase: RedirectUrlRepository,
    private val identificationResultsRedirectionModelHandleUseCase: IdentificationStatusAutoHandler,
    private val storeSavedIdentificationResponseInternal: SingleAuthenticationResultHolder,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val storeGallazaError: IdentifierStream
) : IdentificationResultsListener {
    /** The session's configuration, read when used: the poller is made (host activity's start) before it is loaded. */
    private val userDetailsService: GallazaFlowState?
        get() = sessionConfig()

    /**
     * BehaviorSubject, so a subscriber that joins late still receives the latest response or
     * EmptyData.
     */
    override val resultsSubject: io.reactivex.subjects.BehaviorSubject<IdentificationResultResponse> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * Set false by onDismiss; while false, poll passes make no request and resume does not restart
     * polling.
     */
    private var isActive = true
    /**
     * Assigned only in onStatusUpdate, which is also the only place shouldPoll turns true, so it
     * is assigned before any polling result reaches handleResult.
     */
    private var identificationSession: FlowState? = null
    /**
     * True from onStatusUpdate until a finished status is handled; startPolling and resume do
     * nothing while it is false.
     */
    private var shouldPoll = false
    /**
     * A var because onRetry swaps in a new composite; pause and onDismiss only clear it, which
     * disposes the running chain.
     */
    private var disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Called inside Observable.defer, so each repeat builds a new request that rereads isActive
     * and the current auth token.
     */
    private fun deferStatusObservable(): ObservableSource<AuthenticationResultResponseInternal> = createStatusObservable()

    /**
     * Runs for every status reply, not only finished ones.
     */
    private fun logFinishedResult(response: AuthenticationResultResponseInternal?) {
        response?.let {
            gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - identification/get/result")
        }
    }

    /**
     * The token holder gets the redirect URL before the auto handler sees it, and only after both
     * does the response reach resultsSubject subscribers.
     */
    private fun onRedirectUrlReceived(response: AuthenticationResultResponseInternal, urlResponse: URLResponse) {
        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - identification/get/redirect-url")
        SessionTokenHolder.token = urlResponse.redirectUrl
        identificationResultsRedirectionModelHandleUseCase.handleUrlResponse(urlResponse)
        resultsSubject.onNext(IdentificationResultResponse.IdentificationResultResponseData(response))
    }

    private fun onRedirectError(error: Throwable) {
        errorUseCase.onError(error)
    }

    private fun onStatusReceived(response: AuthenticationResultResponseInternal) {
        handleResult(response)
    }

    private fun onStatusError(error: Throwable) {
        errorUseCase.onError(error)
    }

    /**
     * The comparison ignores case; takeUntil uses it to pass the finished reply on and then end
     * the chain.
     */
    private fun isFinishedStatus(response: AuthenticationResultResponseInternal): Boolean =
        response.processingStatus.equals(GallazaProcessingStatus.FINISHED.status, ignoreCase = true)


    /**
     * Example: with canHandleInProcessResults false, a processing reply is emitted as data and
     * polling goes on, while a finished one clears shouldPoll and goes to onAuthenticationResult
     * instead of being emitted.
     */
    private fun handleResult(response: AuthenticationResultResponseInternal) {
        if (userDetailsService!!.canHandleInProcessResults(identificationSession!!)) {
            dispatchProcessingStatus(response)
        } else {
            if (response.processingStatus.equals(GallazaProcessingStatus.FINISHED.status, ignoreCase = true)) {
                shouldPoll = false
                onAuthenticationResult(response)
            } else {
                resultsSubject.onNext(IdentificationResultResponse.IdentificationResultResponseData(response))
            }
        }
    }


    /**
     * Compares with ==, so case must match here. A status that is neither finished nor processing
     * gets no callback and no emission, and the finished branch only stores the result and calls
     * the controller.
     */
    private fun dispatchProcessingStatus(response: AuthenticationResultResponseInternal) {
        val status = response.processingStatus
        if (status == GallazaProcessingStatus.FINISHED.status) {
            shouldPoll = false
            storeSavedIdentificationResponseInternal.result = response

            // Retry is offered while attempts remain: attemptsLeft 2 gives FINISHED(true,
            // retakeSteps), and 0 gives FINISHED(false, retakeSteps).
            GallazaCallbackController.onIdentificationStatusReceived(
                GallazaIdentificationResultStatus(
                    GallazaIdentificationStatusParser.parseGallazaStatus(response.identificationStatus),
                    GallazaProcessingResultState.FINISHED(
                        response.attemptsLeft.toInt() > 0,
                        response.retakeSteps
                    )
                )
            )
        } else if (status == GallazaProcessingStatus.PROCESSING.status) {
            GallazaCallbackController.onIdentificationStatusReceived(
                GallazaIdentificationResultStatus(
                    GallazaIdentificationStatusParser.parseGallazaStatus(response.identificationStatus),
                    GallazaProcessingResultState.PROCESSING
                )
            )
            resultsSubject.onNext(IdentificationResultResponse.IdentificationResultResponseData(response))
        }
    }


    /**
     * Once dismissed, this pass is empty and makes no request; the repeat carries on until the
     * chain is disposed.
     */
    private fun createStatusObservable(): Observable<AuthenticationResultResponseInternal> {
        if (!isActive) return Observable.empty()

        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - identification/get/result")
        return apiService
            .checkAuthenticationStatusObservable(
                AuthTokenRequest(
                    userDetailsService!!.gallazaSettings.authToken
                )
            )
            .distinctUntilChanged()
            .retryObservable(5, 5L, false)
            .map { mapDtoToInternal(it) }
    }

    /**
     * Each request starts three seconds after the previous one completes, on the io scheduler.
     * takeUntil lets the finished reply through and then completes, so no request follows it.
     * Results are handled on the main scheduler.
     */
    private fun startPolling() {
        if (!shouldPoll) return
        Observable.defer { deferStatusObservable() }
            .repeatWhen { withTimeout(it) }
            .takeUntil { isFinishedStatus(it) }
            .doOnNext { logFinishedResult(it) }
            .subscribeOn(rxJavaUtils.ioScheduler)
            .observeOn(rxJavaUtils.mainScheduler)
            .retryObservable(5, 5L, false)
            .subscribe(
                { onStatusReceived(it) },
                { onStatusError(it) }
            )
            .let { disposables.add(it) }
    }

    private fun mapDtoToInternal(dto: AuthenticationResultResponseInternalDTO): AuthenticationResultResponseInternal =
        AuthenticationResultMapper.map(dto)

    private fun withTimeout(observable: Observable<Any>): ObservableSource<Any> =
        observable.delay(3000L, TimeUnit.MILLISECONDS)

    /**
     * Leaves shouldPoll unchanged, so a later onRetry or onStatusUpdate can poll again.
     */
    override fun onDismiss() {
        isActive = false
        disposables.clear()
    }

    /**
     * On NFC failure the NFC error goes to the identifier stream and the method stops: no redirect
     * request and no emission on resultsSubject.
     */
    override fun onAuthenticationResult(response: AuthenticationResultResponseInternal) {
        if (response.nfcFailed) {
            storeGallazaError.emitIdentifier(ErrorMessageProvider.nfcAuthenticationFailedError)
            return
        }
        getRedirectModelUseCase
            .getRedirectUrl()
            .subscribeOn(rxJavaUtils.ioScheduler)
            .observeOn(rxJavaUtils.mainScheduler)
            .subscribe(
                { urlResponse -> onRedirectUrlReceived(response, urlResponse) },
                { onRedirectError(it) }
            )
            .also { libraryLifecycleDisposable.add(it) }
    }

    /**
     * Replaces the composite rather than clearing it, then polls only if shouldPoll is still true,
     * meaning no finished status has been handled yet.
     */
    override fun onRetry() {
        isActive = true
        disposables = io.reactivex.disposables.CompositeDisposable()
        startPolling()
    }

    override fun onStatusUpdate(state: FlowState?) {
        identificationSession = state
        // Each status update starts another polling chain, active again after the dismiss that
        // the session's start made. Calling this twice without a dismiss runs two polls at once.
        isActive = true
        shouldPoll = true
        startPolling()
    }

    /**
     * Stops the status subscription while the host activity is hidden; resume starts it again if a
     * poll was still due.
     */
    override fun pause() {
        disposables.clear()
    }

    /**
     * size() is zero only after a clear or a fresh composite, so a chain still held, even a
     * completed one, blocks a second start.
     */
    override fun resume() {
        if (isActive && shouldPoll && disposables.size() == 0) startPolling()
    }

    /**
     * As the latest BehaviorSubject value, EmptyData replaces the last response for new
     * subscribers.
     */
    override fun onFinished() {
        resultsSubject.onNext(IdentificationResultResponse.EmptyData)
    }
}
