package app.gallaza.main

import app.document.outcome.DocumentUpdateOutcome
import app.document.outcome.ExportOutcome
import app.document.state.DocumentUpdateState
import app.document.state.ImportOutcome
import app.identification3.AnalysisResultCallback
import app.identification3.AnalysisStateSource
import app.identification3.DocumentAnalysisSource
import io.reactivex.disposables.a
import livedata.event.Event
import sdk.core.RxSchedulerProvider
import androidx.lifecycle.c0_2

/**
 * Call initialize before observeDocumentAnalysis, which reads both private lateinit fields.
 */
internal class DocumentAnalysisViewModel : AnalysisResultCallback {

    //==============================================================================================
    //  Dependencies
    //==============================================================================================
    lateinit var getDocumentAnalysisInitiallyUseCase: AnalysisStateSource
    lateinit var getDocumentAnalysisAfterInitialUseCase: DocumentAnalysisSource
    private lateinit var identificationSessionDisposable: a
    private lateinit var rxJavaUtils: RxSchedulerProvider
    //==============================================================================================
    //  Network
    //==============================================================================================
    val analysisStatusLiveData = c0_2<Event<ImportOutcome>>()

    //==============================================================================================
    //  Utils - LiveData
    //==============================================================================================
    val loadingLiveData = c0_2<Event<Boolean>>()

    //==============================================================================================
    //  Other
    //==============================================================================================
    val analyzationStateLiveData = c0_2<Event<DocumentUpdateOutcome>>()

    /**
     * Unlike the other streams this one is not wrapped in Event, so observers see it again on
     * resubscription.
     */
    val uiEventLiveData = c0_2<DocumentUpdateState>()


    //==============================================================================================
    //  Core Flow
    //==============================================================================================

    override fun onResult(documentAnalyzationState: DocumentUpdateOutcome) {
        analyzationStateLiveData.value = Event(documentAnalyzationState)
    }

    fun observeDocumentAnalysis() {
        // Adding to the session's composite ties the subscription's lifetime to it; disposing that
        // composite stops further updates.
        identificationSessionDisposable.b(
            getDocumentAnalysisInitiallyUseCase.observeAnalysisState()
                .O(rxJavaUtils.ioScheduler)
                .D(rxJavaUtils.mainScheduler)
                .p {
                    // runs when the analysis stream is subscribed
                    analysisStatusLiveData.value = Event(ImportOutcome.Skipped)
                }.L({
                    // The first branch also emits a loading event before posting Rejected.
                    with(it) {
                        // Export outcomes other than the two handled ones are ignored and leave
                        // the last posted status in place.
                        when (this) {
                            ExportOutcome.FailedExport -> {
                                loadingLiveData.value = Event(true)
                                analysisStatusLiveData.value = Event(ImportOutcome.Rejected)
                            }
                            // A cancelled export is posted as Accepted, the same status the error
                            // handler posts.
                            ExportOutcome.CancelledExport -> analysisStatusLiveData.value = Event(ImportOutcome.Accepted)
                            else -> {
                            }
                        }
                    }
                }, {
                    // A stream error is not surfaced as a failure; it maps to the Accepted status.
                    analysisStatusLiveData.value = Event(ImportOutcome.Accepted)
                })
        )
    }

    fun initialize(identificationSessionDisposable: a, rxJavaUtils: RxSchedulerProvider) {
        this.identificationSessionDisposable = identificationSessionDisposable
        this.rxJavaUtils = rxJavaUtils
    }

    fun runAfterInitialAnalysis() {
        // Passes this view model as the callback, so results arrive through onResult and
        // analyzationStateLiveData.
        getDocumentAnalysisAfterInitialUseCase.fetch(this)
    }
}
