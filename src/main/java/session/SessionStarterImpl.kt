/*
 * Starts the verification session on the server only when the flow state says processing is
 * pending; otherwise it marks the document type as set and answers at once. On the network path it
 * enables submission and sends the start-session request. On success it fires off the SDK info
 * upload, marks the document type set and calls back with whether the partner requires a
 * questionnaire. Errors go to the identification flow, and the callback is then never called.
 */
package session

import app.flow2.GallazaFlowState
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import gallaza.session.DocumentSessionController
import io.reactivex.disposables.CompositeDisposable
import retry.retryObservable
import sdk.core.RxSchedulerProvider
import identification.flow.IdentificationFlow

internal class SessionStarterImpl(
    private val apiService: APIService,
    private val identificationUserDetailsService: GallazaFlowState,
    private val gallazaErrorUseCase: IdentificationFlow,
    private val storeSessionData: DocumentSessionController,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase,
    private val setSdkInfoUseCase: SetSdkInfoUseCase,
    private val rxJavaUtils: RxSchedulerProvider,
) : SessionStarter {

    override fun startSession(authToken: String, compositeDisposable: CompositeDisposable, callback: (Boolean) -> Unit) {
        // Short path: no request is sent and submission is not enabled; the callback runs
        // synchronously on the caller's thread.
        if (!identificationUserDetailsService.isProcessingPending()) {
            storeSessionData.markDocumentTypeSet()
            callback.invoke(identificationUserDetailsService.partnerInfo.isQuestionnaireRequired)
            return
        }
        // Enabled before the request is sent, so it stays enabled even if the request fails.
        identificationUserDetailsService.enableSubmission()
        val request = AuthTokenRequest(authToken)
        loggingUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - start-session")
        // Held by the caller's CompositeDisposable, so disposing it drops the pending callback.
        compositeDisposable.add(
            apiService.startSessionObservable(request)
                .subscribeOn(rxJavaUtils.ioScheduler)
                .retryObservable(5, 5L, false)
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe({ res ->
                    setSdkInfoUseCase.execute()
                    // setSdkInfoUseCase.execute() only starts its own requests; their outcome
                    // neither delays nor changes this callback.
                    loggingUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - start-session")
                    storeSessionData.markDocumentTypeSet()
                    // Runs on the main scheduler, and the questionnaire flag is read at this
                    // point, after the response has arrived.
                    callback.invoke(identificationUserDetailsService.partnerInfo.isQuestionnaireRequired)
                }
                ) { onStartError(it) }
        )
    }

    private fun onStartError(throwable: Throwable) {
        gallazaErrorUseCase.onError(throwable)
    }
}
