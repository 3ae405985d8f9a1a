/*
 * Maps each error to a message and drives a network chain in which a failed report still leads to
 * the redirect fetch, while a failed cancel or a failed redirect fetch calls
 * markFailedIfNotApproved before the message is emitted. Every network call is subscribed on the
 * io scheduler, observed on the main scheduler and added to the shared lifecycle
 * CompositeDisposable, so disposing that container drops any pending step. While
 * setAwaitingFinish(true) is in effect, errors are held until finishedSubject carries true.
 */
package identification.flow

import app.data.CancelIdentificationApi
import app.errormapping.HttpErrorMapper
import app.identification2.IdentificationStatusAutoHandler
import app.identification2.RedirectUrlRepository
import app.identifier.IdentifierStream
import session.IdentificationResultMarker
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import error.messages.ErrorMessageProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import okhttp3.ResponseBody
import retry.retryFlowable
import sdk.core.RxSchedulerProvider

/**
 * Routes an identification error either to an error report followed by a redirect, or to a cancel
 * request followed by a redirect. Every path ends by emitting the error message to
 * storeGallazaError.
 */
class IdentificationFlow internal constructor(
    val gallazaSettings: GallazaSettingsV2,
    private val libraryLifecycleDisposable: CompositeDisposable,
    private val storeGallazaError: IdentifierStream,
    private val getRedirectModelUseCase: RedirectUrlRepository,
    private val rxJavaUtils: RxSchedulerProvider,
    private val identificationResultsRedirectionModelHandleUseCase: IdentificationStatusAutoHandler,
    private val updateIdentificationStatusOnErrorEventUseCase: IdentificationResultMarker,
    private val reportErrorUseCase: ErrorReporter,
    private val mapThrowableToGallazaError: HttpErrorMapper,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val cancelIdentificationUseCase: CancelIdentificationApi
) {

    /**
     * Starts at false, so a deferred error's subscription gets false replayed and waits, and the
     * first true handles it; if the value is already true, the error is handled at once.
     */
    val finishedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Read only inside onError, so changing it later neither releases nor defers errors already
     * received.
     */
    private var awaitingFinish = false

    /**
     * Example: with awaitingFinish true and finishedSubject still false, the error waits in a
     * subscription until finishedSubject.onNext(true) runs handleError on the main scheduler.
     */
    fun onError(error: Throwable) {
        if (awaitingFinish) {
            // Handle the error only once the finished flag turns true
            libraryLifecycleDisposable.add(
                finishedSubject
                    .subscribeOn(rxJavaUtils.ioScheduler)
                    .observeOn(rxJavaUtils.mainScheduler)
                    .subscribe(
                        { finished -> onErrorStreamFinished(error, finished) },
                        { throwable -> onErrorStreamError(throwable) }
                    )
            )
        } else {
            handleError(error)
        }
    }

    fun setAwaitingFinish(awaitingFinish: Boolean) {
        this.awaitingFinish = awaitingFinish
    }

    private fun handleError(e: Throwable) {
        // The mapped message, not the throwable's type, chooses between reporting and cancelling.
        val errorMessage = mapThrowableToGallazaError.getErrorMessage(e)
        if (isReportableError(errorMessage)) {
            gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.ERROREVENT.tag,
                "errorMessage:" + e.message + ", errorStackTrace:" + e.stackTraceToString() + ", errorToString: " + e,
                e
            )
            // subscribeOn moves only the subscription to io; work that reportError does when
            // called runs on the caller's thread.
            val ioSingle: Single<ResponseBody> =
                this.reportErrorUseCase.reportError().subscribeOn(rxJavaUtils.ioScheduler)
            // Both outcomes of the report lead to the redirect fetch, so a failed report is never
            // surfaced to storeGallazaError on its own.
            libraryLifecycleDisposable.add(
                ioSingle
                    .retryFlowable(5, 5L, false)
                    .observeOn(rxJavaUtils.mainScheduler)
                    .subscribe(
                        { onErrorReportSuccess(errorMessage) },
                        { onErrorReportError(errorMessage) }
                    )
            )
        } else {
            // Reached for tokenNotValidError, assertionError and tooManyReattempts.
            cancelIdentification(errorMessage)
        }
    }

    private fun cancelIdentification(errorMessage: String) {
        val authTokenRequest = AuthTokenRequest(gallazaSettings.authToken)
        val ioSingle: Single<ResponseBody> =
            cancelIdentificationUseCase.cancelIdentification(authTokenRequest).subscribeOn(rxJavaUtils.ioScheduler)

        // Unlike the report path, a failed cancel skips the redirect fetch entirely.
        libraryLifecycleDisposable.add(
            ioSingle
                .retryFlowable(5, 5L, false)
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe(
                    { onCancelSuccess(errorMessage) },
                    { throwable -> onCancelError(errorMessage, throwable) }
                )
        )
    }

    /**
     * Shared by report success, report failure and cancel success, and it only starts the fetch,
     * so the message is emitted later, asynchronously.
     */
    private fun proceedToRedirect(errorMessage: String) {
        fetchRedirectUrl(errorMessage)
    }

    private fun fetchRedirectUrl(errorMessage: String) {
        libraryLifecycleDisposable.add(
            getRedirectModelUseCase.getRedirectUrl()
                .subscribeOn(rxJavaUtils.ioScheduler)
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe(
                    { ur -> onRedirectFetched(errorMessage, ur) },
                    { throwable -> onRedirectFetchError(errorMessage, throwable) }
                )
        )
    }

    private fun onErrorReportSuccess(errorMessage: String) {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - identification/error"
        )
        proceedToRedirect(errorMessage)
    }

    /**
     * Differs from success only in writing no finished log event.
     */
    private fun onErrorReportError(errorMessage: String) {
        proceedToRedirect(errorMessage)
    }

    private fun onRedirectFetched(errorMessage: String, urlResponse: URLResponse) {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - identification/get/redirect-url"
        )
        // The redirect response is handled before the message is emitted, so storeGallazaError
        // subscribers see the message only afterwards.
        identificationResultsRedirectionModelHandleUseCase.handleUrlResponse(urlResponse)
        storeGallazaError.emitIdentifier(errorMessage)
    }

    /**
     * The throwable is not used, and markFailedIfNotApproved runs before the message is emitted.
     */
    private fun onRedirectFetchError(errorMessage: String, throwable: Throwable?) {
        updateIdentificationStatusOnErrorEventUseCase.markFailedIfNotApproved()
        storeGallazaError.emitIdentifier(errorMessage)
    }

    private fun onCancelSuccess(errorMessage: String) {
        proceedToRedirect(errorMessage)
    }

    /**
     * Same ending as a failed redirect fetch, so no redirect is attempted.
     */
    private fun onCancelError(errorMessage: String, throwable: Throwable?) {
        updateIdentificationStatusOnErrorEventUseCase.markFailedIfNotApproved()
        storeGallazaError.emitIdentifier(errorMessage)
    }

    /**
     * A false value, including the initial replay, is ignored, and the subscription stays open for
     * a later true.
     */
    private fun onErrorStreamFinished(error: Throwable, finished: Boolean) {
        if (finished) {
            handleError(error)
        }
    }

    /**
     * If finishedSubject errors, that throwable is handled in place of the deferred error.
     */
    private fun onErrorStreamError(throwable: Throwable) {
        handleError(throwable)
    }

    // These errors cancel the identification instead of being reported
    private fun isReportableError(errorMessage: String): Boolean {
        // Compares by string equality with ErrorMessageProvider values, so any other message
        // counts as reportable.
        return !(errorMessage == ErrorMessageProvider.tokenNotValidError
                || errorMessage == ErrorMessageProvider.assertionError
                || errorMessage == ErrorMessageProvider.tooManyReattempts)
    }
}
