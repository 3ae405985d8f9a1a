/*
 * Waits for a manual review of an identification. After startWaiting, the status endpoint is
 * polled thirty seconds after each reply until one is marked manually reviewed, and only that
 * reply reaches handleManualResult. The outcome is reported to ManualIdentificationStatusListener
 * and emitted on manualResultsSubject, together with the waiting and expiry messages from the
 * ManualIdentificationTimer listener. setUserDetailsService must come first, since no request is
 * made without a flow state; stop halts polling, and restart resumes it while a result is still
 * pending.
 */
package app.identification2

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternalDTO
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalManualIdentificationStatus
import com.gallaza.gallazaSdk.identificationresults.domain.models.ManualIdentificationMappedResult
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import sdk.core.RxSchedulerProvider
import app.errormapping.HttpErrorMapper
import app.identity.mapping.ManualResultsMapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.results3.ManualIdentificationStatusListener
import questionnaire.mapping.AuthenticationResultMapper
import retry.retryObservable
import app.flow2.GallazaFlowState
import java.util.concurrent.TimeUnit

class ManualResultsPoller(
    private val updateIdentificationStatusManualAfterResultsUseCase: ManualIdentificationStatusListener,
    private val mapThrowableToGallazaError: HttpErrorMapper,
    private val apiService: APIService,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val rxJavaUtils: RxSchedulerProvider
) : ManualResultsContract {
    /**
     * Stays null until setUserDetailsService is called; while null, every poll pass is empty.
     */
    private var userDetailsService: GallazaFlowState? = null
    private var isActive = true
    /**
     * True from startWaiting until a reviewed result is handled; startPolling returns at once
     * while it is false.
     */
    private var isPolling = false
    /**
     * Wall-clock milliseconds at the last startWaiting call.
     */
    private var pollStartTime: Long = 0
    val manualResultsSubject: io.reactivex.subjects.BehaviorSubject<ManualIdentificationMappedResult> = io.reactivex.subjects.BehaviorSubject.create()
    private var disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * The listener feeds timer callbacks into the same subject: a response string becomes
     * WaitingForResults, and a failure becomes ManualIdentificationResultFailed with "expired".
     * handleManualResult stops this timer.
     */
    private val manualResultPoller: ManualIdentificationTimer = ManualIdentificationTimer(object : ResponseListener {
        override fun onResponse(response: String) {
            manualResultsSubject.onNext(ManualIdentificationMappedResult.WaitingForResults(response))
        }

        override fun onFailure() {
            manualResultsSubject.onNext(ManualIdentificationMappedResult.ManualIdentificationResultFailed("expired"))
        }
    })

    override fun setUserDetailsService(identificationUserDetailsService: GallazaFlowState) {
        this.userDetailsService = identificationUserDetailsService
    }

    override fun getResultsSubject(): io.reactivex.subjects.BehaviorSubject<ManualIdentificationMappedResult> = manualResultsSubject

    /**
     * Uses a new composite and polls only if isPolling is still true; the timer is not started
     * again.
     */
    override fun restart() {
        isActive = true
        disposables = io.reactivex.disposables.CompositeDisposable()
        startPolling()
    }

    /**
     * WAITING is reported before the first request, and the timer starts after the polling chain
     * is subscribed.
     */
    override fun startWaiting() {
        updateIdentificationStatusManualAfterResultsUseCase.onManualIdentificationStatus(InternalManualIdentificationStatus.WAITING)
        pollStartTime = System.currentTimeMillis()
        isPolling = true
        startPolling()
        manualResultPoller.start()
    }

    /**
     * Leaves isPolling set, so restart can pick the wait up again.
     */
    override fun stop() {
        isActive = false
        disposables.clear()
    }

    private fun deferStatusObservable(): ObservableSource<AuthenticationResultResponseInternal> = createStatusObservable()

    private fun logFinishedResult(response: AuthenticationResultResponseInternal?) {
        response?.let {
            gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - identification/get/result")
        }
    }

    /**
     * The throwable is mapped to a message and emitted as a failure; the error ends the
     * subscription, so no more requests run until restart.
     */
    private fun onFetchError(error: Throwable) {
        manualResultsSubject.onNext(
            ManualIdentificationMappedResult.ManualIdentificationResultFailed(
                mapThrowableToGallazaError.getErrorMessage(error)
            )
        )
    }

    private fun isManualReviewed(response: AuthenticationResultResponseInternal): Boolean =
        response.manualReviewed

    private fun onResultReceived(response: AuthenticationResultResponseInternal) {
        handleManualResult(response)
    }

    private fun isManualReviewedFilter(response: AuthenticationResultResponseInternal): Boolean =
        response.manualReviewed

    /**
     * Example: a SUSPECTED identification status reports SUSPECTED and emits only
     * ManualIdentificationResultSuspected. Otherwise manualApproved true reports APPROVED and
     * false reports FAILED; in both cases the mapped result is emitted as
     * ManualIdentificationResultSuccess, so a Success can carry manualApproved false.
     */
    private fun handleManualResult(response: AuthenticationResultResponseInternal) {
        isPolling = false
        manualResultPoller.stop()

        val mapped = ManualResultsMapper.mapManualResults(response)

        if (response.identificationStatus == GallazaIdentificationStatus.SUSPECTED.status) {
            setSuspected()
            manualResultsSubject.onNext(ManualIdentificationMappedResult.ManualIdentificationResultSuspected)
            return
        } else if (mapped.manualApproved) {
            setApproved()
        } else if (!mapped.manualApproved) {
            setFailed()
        }

        manualResultsSubject.onNext(ManualIdentificationMappedResult.ManualIdentificationResultSuccess(mapped))
    }

    /**
     * Empty after stop or before a flow state is set, so that pass makes no request while the
     * 30-second repeat keeps going.
     */
    private fun createStatusObservable(): Observable<AuthenticationResultResponseInternal> {
        if (!isActive || userDetailsService == null) {
            return Observable.empty()
        }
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
     * Replies that are not reviewed are logged and then dropped by the filter. takeUntil passes
     * the first reviewed reply and completes, so the subscriber gets at most one result and no
     * further request is made. Results are handled on the main scheduler.
     */
    private fun startPolling() {
        if (!isPolling) return

        Observable.defer { deferStatusObservable() }
            .repeatWhen { withTimeout30(it) }
            .doOnNext { logFinishedResult(it) }
            .takeUntil { isManualReviewed(it) }
            .filter { isManualReviewedFilter(it) }
            .subscribeOn(rxJavaUtils.ioScheduler)
            .observeOn(rxJavaUtils.mainScheduler)
            .retryObservable(5, 5L, false)
            .subscribe(
                { onResultReceived(it) },
                { onFetchError(it) }
            )
            .let { disposables.add(it) }
    }

    private fun mapDtoToInternal(dto: AuthenticationResultResponseInternalDTO): AuthenticationResultResponseInternal {
        return AuthenticationResultMapper.map(dto)
    }

    private fun withTimeout30(observable: Observable<Any>): ObservableSource<Any> =
        observable.delay(30L, TimeUnit.SECONDS)

    private fun setApproved() {
        updateIdentificationStatusManualAfterResultsUseCase.onManualIdentificationStatus(InternalManualIdentificationStatus.APPROVED)
    }

    private fun setSuspected() {
        updateIdentificationStatusManualAfterResultsUseCase.onManualIdentificationStatus(InternalManualIdentificationStatus.SUSPECTED)
    }

    /**
     * Reports FAILED to the listener without touching polling, the timer or the subject.
     */
    fun setFailed() {
        updateIdentificationStatusManualAfterResultsUseCase.onManualIdentificationStatus(InternalManualIdentificationStatus.FAILED)
    }
}
