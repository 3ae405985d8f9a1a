/*
 * Turns each emission of the session's document-type subject into one document-analysis API
 * request and maps the response to an export outcome. The response is first converted by
 * DocumentDataMapper. handleResponse then logs it and updates IdentificationState: attempts are
 * reset, the front processing id is stored, and isFlagged records whether that id was empty. Only
 * after that is the outcome derived: CancelledExport for an empty id, FailedExport otherwise.
 */
package app.identification3

import app.state4.IdentificationState
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentDataAfterAnalyzationDTO
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import gallaza.documentflow.DocumentConfig
import io.reactivex.Observable
import io.reactivex.Single
import app.document.outcome.ExportOutcome
import retry.retryObservable
import sdk.core.RxSchedulerProvider
import app.session.SessionState

/**
 * Observer that monitors and handles the state of document analysis.
 *
 * This component fetches document information when requested, stores the
 * analysis data and maps the response to an analysis state.
 *
 */
class DocumentAnalysisStateObserver internal constructor(
    private val storeUserDetailsDetails: SessionState,
    private val storeDocumentAnalyzationData: IdentificationState,
    private val getDocumentInformationAfterAnalyzationUseCase: GetDocumentInformationAfterAnalyzationUseCase,
    private val observeWhenToCreateDocumentAnalysisRequestUseCase: ObserveWhenToCreateDocumentAnalysisRequestUseCase,
    private val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val rxJavaUtils: RxSchedulerProvider
) : AnalysisStateSource {
    override fun observeAnalysisState(): Observable<ExportOutcome> {
        // flatMapSingle runs one request per subject emission, and requests may overlap.
        // retryObservable is applied after observeOn, so it wraps the whole upstream chain, from
        // the subject subscription to the request.
        return observeWhenToCreateDocumentAnalysisRequestUseCase
            .observeSessionActive()
            .subscribeOn(rxJavaUtils.ioScheduler)
            .flatMapSingle { isUploaded ->
                fetchDocumentInformationFor(isUploaded)
            }
            .observeOn(rxJavaUtils.mainScheduler)
            .retryObservable(DOCUMENT_INFORMATION_RETRY_COUNT, DOCUMENT_INFORMATION_RETRY_INTERVAL, false)
            .doOnNext { response ->
                handleResponse(response)
            }
            .map { response ->
                toAnalysisState(response)
            }
    }

    private fun handleResponse(response: DocumentConfig) {
        internalLoggingHandlerUseCase
            .logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - document/get")
        // Restarts the counter that incrementAttempts raises in DocumentAnalysisFetcher.
        storeDocumentAnalyzationData.resetAttempts() // Reset retry attempts
        storeDocumentAnalyzationData.setFrontProcessingId(response.frontProcessingId)

        // The flag is set only for an empty id, such as a response without frontProcessingId,
        // which the mapper turns into an empty string. While it is set, DocumentAnalysisFetcher
        // skips its API call and treats triggers as not uploaded.
        if (response.frontProcessingId.isEmpty()) {
            storeDocumentAnalyzationData.isFlagged = true
        } else {
            storeDocumentAnalyzationData.isFlagged = false
        }
    }

    private fun fetchDocumentInformationFor(isUploaded: Boolean): Single<DocumentConfig> {
        return getDocumentInformationAfterAnalyzationUseCase
            .getDocumentInformation()
            .map { response -> toResponse(response) }
            .subscribeOn(rxJavaUtils.ioScheduler)
    }

    /**
     * Uses the same test as handleResponse, which runs first on the same item, so CancelledExport
     * always coincides with isFlagged having just been set to true.
     */
    private fun toAnalysisState(documentAnalysisInfo: DocumentConfig): ExportOutcome {
        return if (documentAnalysisInfo.frontProcessingId.isEmpty()) {
            ExportOutcome.CancelledExport
        } else {
            ExportOutcome.FailedExport
        }
    }

    private fun toResponse(documentDataAfterAnalyzationDTO: DocumentDataAfterAnalyzationDTO): DocumentConfig {
        return DocumentDataMapper.toDocumentAnalysisInfo(documentDataAfterAnalyzationDTO)
    }

    /**
     * Both values go unchanged to retryObservable, which defines their units and retry behaviour.
     */
    companion object {
        /**
         * Number of times to retry fetching document information
         */
        private const val DOCUMENT_INFORMATION_RETRY_COUNT = 5

        /**
         * Interval passed to the retry helper when fetching document information.
         */
        private const val DOCUMENT_INFORMATION_RETRY_INTERVAL = 5L
    }
}
