/*
 * Polls the document-analysis API after each session results trigger and turns the returned
 * configuration into the step list of an identification flow. fetch reports Unchanged on
 * subscribing, waits three seconds after a trigger, then repeats the request every three seconds
 * for up to ten results. Each result raises the attempt counter in IdentificationState. A result
 * passes on only if its front processing id differs from the stored one or the attempt limit is
 * hit. handleDocumentData then reports Success or Cancelled through the callback, and stream
 * errors go to IdentificationFlow.onError.
 */
package app.identification3

import app.state4.IdentificationState
import android.annotation.SuppressLint
import android.content.Context
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentDataAfterAnalyzationDTO
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import app.document.DocumentTitleProvider
import app.document.StepItemMapper
import gallaza.documentflow.DocumentConfig
import gallaza.documentflow.DocumentTypeData
import gallaza.documentflow.FlowState
import gallaza.documentflow.Step2
import identification.flow.IdentificationFlow
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.document.outcome.DocumentUpdateOutcome
import sdk.core.RxSchedulerProvider
import gallaza.session.DocumentSessionController
import app.flow2.GallazaFlowState
import java.util.concurrent.TimeUnit

/**
 * Every fetch call adds another independent subscription to
 * identificationSessionCompositeDisposable, and polling stops only when that container is cleared
 * or disposed.
 */
class DocumentAnalysisFetcher internal constructor(
    private val identificationSessionCompositeDisposable: CompositeDisposable,
    private val getDocumentInformationAfterAnalyzationUseCase: GetDocumentInformationAfterAnalyzationUseCase,
    private val storeDocumentAnalyzationData: IdentificationState,
    private val storeIdentificationSessionData: DocumentSessionController,
    private val userDetailsService: GallazaFlowState?,
    private val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val handleErrorUseCase: IdentificationFlow,
    private val rxJavaUtils: RxSchedulerProvider,
    private val context: Context
) : DocumentAnalysisSource {

    /**
     * Fetch document information after document analysis and emit outcomes into the provided callback.
     */
    @SuppressLint("LongLogTag")
    override fun fetch(callback: AnalysisResultCallback) {

        // Each trigger starts its own fetch pipeline through flatMap, so pipelines can overlap,
        // while the counter and the filter run on the main scheduler. Example: with stored id "a",
        // a response with id "a" is dropped until isAttemptLimitReached is true, while a response
        // with id "b" passes at once.
        val subscription = storeIdentificationSessionData.getResultsTrigger()
            .delay(
                DOCUMENT_RETRIEVE_CREATION_DELAY,
                TimeUnit.SECONDS,
                rxJavaUtils.ioScheduler
            )
            .subscribeOn(rxJavaUtils.ioScheduler)
            .doOnSubscribe { disposable ->
                notifyLoading(callback, disposable)
            }
            .map { isUploaded ->
                isUploadedAndNotStored(isUploaded)
            }
            .flatMap { isUploaded ->
                fetchWhenSessionReady(isUploaded)
            }
            .observeOn(rxJavaUtils.mainScheduler)
            .doOnNext {
                // Increment retry attempt counter
                storeDocumentAnalyzationData.incrementAttempts()
            }
            .filter { response ->
                // True if the frontProcessingId does not match or the attempt limit is reached
                !storeDocumentAnalyzationData.matchesFrontProcessingId(response.frontProcessingId) ||
                        storeDocumentAnalyzationData.isAttemptLimitReached
            }
            .observeOn(rxJavaUtils.mainScheduler)
            .subscribe(
                { onDocumentFetched(callback, it) },
                { handleError(it) }
            )

        identificationSessionCompositeDisposable.add(subscription)
    }

    /**
     * Creates a fetch pipeline that fetches document info, maps and logs it,
     * and limits the number of emitted results.
     */
    private fun createFetchPipeline(): Observable<DocumentConfig> {
        // defer re-runs the isFlagged check in fetchDocumentInformation every round. repeatWhen
        // resubscribes after each completion, and take counts emitted configs only. So while
        // isFlagged is true, each round completes empty and polling goes on every three seconds
        // without using up the ten.
        return Observable.defer { createFetchSource() }
            .subscribeOn(rxJavaUtils.ioScheduler)
            .map { response ->
                mapToDocumentAnalysis(response)
            }
            .doOnNext { response ->
                logDocumentFetched(response)
            }
            .repeatWhen { observable ->
                applyTimeout(observable)
            }
            .take(DOCUMENT_MAX_RETRY_ATTEMPTS.toLong())
    }

    private fun fetchWhenSessionReady(isUploaded: Boolean): Observable<DocumentConfig> {
        return createFetchPipeline()
    }

    private fun mapToDocumentAnalysis(response: DocumentDataAfterAnalyzationDTO): DocumentConfig {
        return DocumentDataMapper.toDocumentAnalysisInfo(response)
    }

    private fun fetchDocumentInformation(): Observable<DocumentDataAfterAnalyzationDTO> {
        return if (!storeDocumentAnalyzationData.isFlagged) {
            getDocumentInformationAfterAnalyzationUseCase
                .getDocumentInformation()
                .toObservable()
        } else {
            Observable.empty()
        }
    }

    private fun applyTimeout(observable: Observable<*>): Observable<*> {
        // With no scheduler given, Observable.delay waits on RxJava's computation scheduler;
        // subscribeOn in createFetchPipeline moves the next request back to the io scheduler.
        return observable.delay(
            DOCUMENT_RETRIEVE_REQUEST_TIMEOUT.toLong(),
            TimeUnit.MILLISECONDS
        )
    }

    private fun createFetchSource(): Observable<DocumentDataAfterAnalyzationDTO> {
        return fetchDocumentInformation()
    }

    private fun logDocumentFetched(documentConfig: DocumentConfig) {
        // Only the end of the request is logged, pairing with the started event that
        // GetDocumentInformationAfterAnalyzationUseCase logs before each request.
        internalLoggingHandlerUseCase
            .logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - document/get")
    }

    private fun onDocumentFetched(callback: AnalysisResultCallback, documentConfig: DocumentConfig) {
        handleDocumentData(documentConfig, callback)
    }

    private fun emitEmpty(callback: AnalysisResultCallback) {
        callback.onResult(DocumentUpdateOutcome.Cancelled)
    }

    /**
     * Handle document data, filter out steps and emit results using provided callback.
     */
    private fun handleDocumentData(documentConfig: DocumentConfig, callback: AnalysisResultCallback) {
        // Checked first, so a result let through only because the limit was reached ends the flow
        // as Cancelled instead of being applied.
        if (storeDocumentAnalyzationData.isAttemptLimitReached) {
            emitEmpty(callback)
            return
        }

        // Storing the id makes the upstream filter drop later responses carrying this same id
        // until the attempt limit is reached.
        storeDocumentAnalyzationData.setFrontProcessingId(documentConfig.frontProcessingId)

        val stringSteps = documentConfig.identificationSteps
        val simpleSteps: MutableList<Step2> =
            stringSteps.map { Step2.SimpleStep(it) }.toMutableList()
        val documentTypeName = storeIdentificationSessionData.getCurrentDocumentType()
        // Matched by toString against each constant; an unknown name, including the mapper's empty
        // default, gives null.
        val documentType =
            DocumentTypeEnum.values()
                .firstOrNull { documentConfig.documentType == it.toString() }

        // documentTypeName serves only this null check.
        if (simpleSteps.isEmpty() ||
            documentTypeName == null ||
            documentType == null
        ) {
            emitEmpty(callback)
            return
        }

        // A null userDetailsService or a null partnerInfo counts as false.
        val hasNfcAvailable = userDetailsService?.partnerInfo?.nfcRequired == true

        if (hasNfcAvailable) {
            simpleSteps.add(Step2.SimpleStep(Step.NFC.jsonName))
        }

        // Add additional configured steps if any exist.
        if (documentConfig.additionalSteps.isNotEmpty()) {
            // Configured steps follow the identification and NFC steps, in the iteration order of
            // the LinkedHashMap that DocumentDataMapper builds.
            documentConfig.additionalSteps.keys.forEach { key ->
                val stepData = documentConfig.additionalSteps.getValue(key)

                simpleSteps.add(
                    Step2.ConfiguredStep(key, stepData.texts, stepData.settings)
                )
            }
        }

        // Filter out the FRONT step.
        val filteredSteps = simpleSteps.filterNot { currentStep ->
            currentStep.name == Step.FRONT.toString()
        }

        // results omits the step named like Step.FRONT while all keeps it; for example, if one of
        // three steps is that front step, results has two entries and all has three.
        emitResult(filteredSteps.toList(), documentType, simpleSteps, callback)
    }

    /**
     * Emit the document info result through the callback.
     */
    private fun emitResult(
        results: List<Step2>,
        documentType: DocumentTypeEnum,
        all: List<Step2>,
        callback: AnalysisResultCallback
    ) {
        // Each toMutableList call makes a new list, so the FlowState's result, full and original
        // lists can be changed without affecting one another.
        val state = FlowState(
            DocumentTypeData(documentType, DocumentTitleProvider.getDocumentTitle(documentType, context)),
            results.toMutableList(),
            all.toMutableList(),
            StepItemMapper.mapSteps(all),
        )

        state.originalStepList = all.toMutableList()

        callback.onResult(DocumentUpdateOutcome.Success(state))
    }

    private fun notifyLoading(callback: AnalysisResultCallback, disposable: Disposable) {
        // Sent when fetch subscribes, at least three seconds before any Success or Cancelled from
        // the same call.
        callback.onResult(DocumentUpdateOutcome.Unchanged)
    }

    private fun isUploadedAndNotStored(isUploaded: Boolean) = isUploaded && !storeDocumentAnalyzationData.isFlagged

    private fun handleError(e: Throwable) {
        handleErrorUseCase.onError(e)
    }

    /**
     * With these values, ten results take at least 3 + 9 × 3 = 30 seconds per trigger, plus the
     * time of the requests themselves.
     */
    companion object {
        /**
         * Number of seconds to delay the results trigger before retrieving the document information
         * */
        private const val DOCUMENT_RETRIEVE_CREATION_DELAY: Long = 3

        /** Maximum number of document results taken from the fetch pipeline */
        private const val DOCUMENT_MAX_RETRY_ATTEMPTS = 10

        /** Time in milliseconds applied by the handler that re-triggers document fetch requests */
        private const val DOCUMENT_RETRIEVE_REQUEST_TIMEOUT = 3000
    }
}
