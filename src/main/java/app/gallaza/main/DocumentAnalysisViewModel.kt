/*
 * Turns two document analysis sources into LiveData events for the UI. initialize must be called
 * first, because the disposable and scheduler provider are lateinit and observeDocumentAnalysis
 * uses both. The two source properties are also lateinit and are assigned from outside.
 * observeDocumentAnalysis subscribes to the state stream off the main thread and maps each export
 * state to an ImportOutcome event. runAfterInitialAnalysis passes this object as the callback to
 * the second source, which delivers its result through onResult.
 */
package app.gallaza.main

import app.document.outcome.DocumentUpdateOutcome
import app.document.outcome.ExportOutcome
import app.document.state.DocumentUpdateState
import app.document.state.ImportOutcome
import app.identification3.AnalysisResultCallback
import app.identification3.AnalysisStateSource
import app.identification3.DocumentAnalysisSource
import io.reactivex.disposables.CompositeDisposable
import livedata.event.Event2
import sdk.core.RxSchedulerProvider
import androidx.lifecycle.MutableLiveData

internal class DocumentAnalysisViewModel : AnalysisResultCallback {

    //==============================================================================================
    //  Dependencies
    //==============================================================================================
    lateinit var getDocumentAnalysisInitiallyUseCase: AnalysisStateSource
    lateinit var getDocumentAnalysisAfterInitialUseCase: DocumentAnalysisSource
    /**
     * The subscription is stored here so the composite's owner can dispose it; it is lateinit, so
     * calling observeDocumentAnalysis before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var identificationSessionDisposable: CompositeDisposable
    private lateinit var rxJavaUtils: RxSchedulerProvider
    //==============================================================================================
    //  Network
    //==============================================================================================
    val analysisStatusLiveData = MutableLiveData<Event2<ImportOutcome>>()

    //==============================================================================================
    //  Utils - LiveData
    //==============================================================================================
    val loadingLiveData = MutableLiveData<Event2<Boolean>>()

    //==============================================================================================
    //  Other
    //==============================================================================================
    val analyzationStateLiveData = MutableLiveData<Event2<DocumentUpdateOutcome>>()

    val uiEventLiveData = MutableLiveData<DocumentUpdateState>()


    //==============================================================================================
    //  Core Flow
    //==============================================================================================

    override fun onResult(documentAnalyzationState: DocumentUpdateOutcome) {
        // Sets value directly, and LiveData allows that only on the main thread, so the source
        // must call onResult there.
        analyzationStateLiveData.value = Event2(documentAnalyzationState)
    }

    /**
     * Work runs on the IO scheduler and results arrive on the main scheduler, which the direct
     * value assignments below need; Skipped is posted as soon as the subscription starts, before
     * any state arrives.
     */
    fun observeDocumentAnalysis() {
        identificationSessionDisposable.add(
            getDocumentAnalysisInitiallyUseCase.observeAnalysisState()
                .subscribeOn(rxJavaUtils.ioScheduler)
                .observeOn(rxJavaUtils.mainScheduler)
                .doOnSubscribe {
                    // runs when the analysis stream is subscribed
                    analysisStatusLiveData.value = Event2(ImportOutcome.Skipped)
                }.subscribe({
                    // FailedExport turns loading on and posts Rejected; CancelledExport posts
                    // Accepted; every other state is ignored.
                    with(it) {
                        when (this) {
                            ExportOutcome.FailedExport -> {
                                loadingLiveData.value = Event2(true)
                                analysisStatusLiveData.value = Event2(ImportOutcome.Rejected)
                            }
                            ExportOutcome.CancelledExport -> analysisStatusLiveData.value = Event2(ImportOutcome.Accepted)
                            else -> {
                            }
                        }
                    }
                }, {
                    // A stream error is reported as Accepted, the same outcome as CancelledExport.
                    analysisStatusLiveData.value = Event2(ImportOutcome.Accepted)
                })
        )
    }

    /**
     * Must run before observeDocumentAnalysis, which reads both of these fields.
     */
    fun initialize(identificationSessionDisposable: CompositeDisposable, rxJavaUtils: RxSchedulerProvider) {
        this.identificationSessionDisposable = identificationSessionDisposable
        this.rxJavaUtils = rxJavaUtils
    }

    fun runAfterInitialAnalysis() {
        // Only starts the fetch; the result reaches analyzationStateLiveData later, through
        // onResult.
        getDocumentAnalysisAfterInitialUseCase.fetch(this)
    }
}
