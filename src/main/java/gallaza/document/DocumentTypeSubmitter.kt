/*
 * Sends a chosen document type to the backend and, on success, records the selection and runs the
 * caller's callback on the main thread. submitDocumentType first resets the session controller's
 * trigger and starts the document session, then subscribes to the controller's document-type
 * subject. Each emission from the subject makes one request on the io scheduler through
 * retryObservable, so the callback can run again if the subject emits again. An error ends the
 * chain and goes to the identification flow's onError. The subscription is added to the caller's
 * CompositeDisposable, so disposing it stops a pending request.
 */
package gallaza.document

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.DocumentTypeRequest
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identification.flow.IdentificationFlow
import gallaza.documentflow.FlowState
import gallaza.session.DocumentSessionController
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody
import retry.retryObservable
import sdk.core.RxSchedulerProvider

class DocumentTypeSubmitter(
    private val apiService: APIService,
    private val errorUseCase: IdentificationFlow,
    private val storeIdentificationSessionData: DocumentSessionController,
    private val loggingHandler: GallazaInternalLoggingHandlerUseCase,
    private val rxJavaUtils: RxSchedulerProvider,
) {

    fun clearSession() {
        storeIdentificationSessionData.onDocumentTypeSelected()
    }

    private fun submitDocumentTypeRequest(
        documentTypeRequest: DocumentTypeRequest,
        selected: Boolean,
    ): Observable<ResponseBody> {
        loggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - document/set")
        return apiService.setDocumentTypeObservable(documentTypeRequest).subscribeOn(rxJavaUtils.ioScheduler).retryObservable(
            5,
            5,
            retryAllExceptions = false,
        )
    }

    private fun onDocumentTypeSet(
        documentTypeRequest: DocumentTypeRequest,
        documentTypeSetCallback: () -> Unit,
        response: ResponseBody,
    ) {
        loggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - document/set")
        // The flow controller is told about the selection only when the request carries a document
        // type; a null type skips this step.
        if (documentTypeRequest.documentType != null) {
            GallazaUserFlowController.onDocumentSelected(documentTypeRequest.documentType!!)
        }
        // The session is cleared before the callback runs, so the callback sees the state after
        // onDocumentTypeSelected.
        clearSession()
        documentTypeSetCallback.invoke()
    }

    private fun handleSubmitError(throwable: Throwable) {
        errorUseCase.onError(throwable)
    }

    fun submitDocumentType(
        documentTypeClass: FlowState,
        documentTypeRequest: DocumentTypeRequest,
        compositeDisposable: CompositeDisposable,
        documentTypeSetCallback: () -> Unit,
    ) {
        // Both session steps run before the subscription below is made, so the subject is
        // subscribed only after this document's session has started.
        storeIdentificationSessionData.resetDocumentTypeTrigger()
        storeIdentificationSessionData.startDocumentSession(documentTypeClass)
        compositeDisposable.add(
            storeIdentificationSessionData.getDocumentTypeSubject().subscribeOn(rxJavaUtils.ioScheduler)
                .flatMap { selected -> this.submitDocumentTypeRequest(documentTypeRequest, selected) }.subscribeOn(rxJavaUtils.ioScheduler)
                .observeOn(rxJavaUtils.mainScheduler).subscribe(
                { response ->
                    onDocumentTypeSet(
                        documentTypeRequest,
                        documentTypeSetCallback,
                        response,
                    )
                },
                { throwable -> handleSubmitError(throwable) })
        )
    }
}
