package app.identification3

import app.state4.IdentificationState
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentDataAfterAnalyzationDTO
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import gallaza.documentflow.DocumentConfig
import io.reactivex.Observable
import io.reactivex.m_2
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
class DocumentAnalysisStateObserver(
    private val storeUserDetailsDetails: SessionState,
    private val storeDocumentAnalyzationData: IdentificationState,
    private val getDocumentInformationAfterAnalyzationUseCase: GetDocumentInformationAfterAnalyzationUseCase,
    private val observeWhenToCreateDocumentAnalysisRequestUseCase: ObserveWhenToCreateDocumentAnalysisRequestUseCase,
    private val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val rxJavaUtils: RxSchedulerProvider
) : AnalysisStateSource {
    override fun observeAnalysisState(): Observable<ExportOutcome> {
        return observeWhenToCreateDocumentAnalysisRequestUseCase
            .observeSessionActive()
            .O(rxJavaUtils.getIoScheduler())
            .y { isUploaded ->
                fetchDocumentInformationFor(isUploaded)
            }
            .D(rxJavaUtils.getMainScheduler())
            .retryObservable(DOCUMENT_INFORMATION_RETRY_COUNT, DOCUMENT_INFORMATION_RETRY_INTERVAL, false)
            .o { response ->
                handleResponse(response)
            }
            .C { response ->
                toAnalysisState(response)
            }
    }

    private fun handleResponse(response: DocumentConfig) {
        internalLoggingHandlerUseCase
            .logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - document/get")
        // Attempts are reset on every response here, before the fetcher compares ids and counts
        // attempts again.
        storeDocumentAnalyzationData.resetAttempts() // Reset retry attempts
        storeDocumentAnalyzationData.setFrontProcessingId(response.frontProcessingId)

        // An empty frontProcessingId flags the state, which stops further fetches in
        // DocumentAnalysisFetcher until a response with an id clears it.
        if (response.frontProcessingId.isEmpty()) {
            storeDocumentAnalyzationData.setFlagged(true)
        } else {
            storeDocumentAnalyzationData.setFlagged(false)
        }
    }

    private fun fetchDocumentInformationFor(isUploaded: Boolean): m_2<DocumentConfig> {
        return getDocumentInformationAfterAnalyzationUseCase
            .getDocumentInformation()
            .g { response -> toResponse(response) }
            .l(rxJavaUtils.getIoScheduler())
    }

    private fun toAnalysisState(documentAnalysisInfo: DocumentConfig): ExportOutcome {
        // An empty id maps to CancelledExport, any non-empty id to FailedExport.
        return if (documentAnalysisInfo.frontProcessingId.isEmpty()) {
            ExportOutcome.CancelledExport
        } else {
            ExportOutcome.FailedExport
        }
    }

    private fun toResponse(documentDataAfterAnalyzationDTO: DocumentDataAfterAnalyzationDTO): DocumentConfig {
        return DocumentDataMapper.toDocumentAnalysisInfo(documentDataAfterAnalyzationDTO)
    }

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
