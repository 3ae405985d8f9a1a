/*
 * Tracks manual identification results for a waiting screen. When the view model is built, it sets
 * the state to NotStartedChecking, tells the contract to start waiting, and subscribes to its
 * results subject. Work runs on the IO scheduler and each mapped result is handled on the main
 * scheduler. Each result becomes a LiveData state; waiting results also refresh a time-label
 * StateFlow. A separate waiting-screen StateFlow changes only through finishWaiting, and the
 * subscription is disposed in onCleared.
 */
package app.identification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gallaza.gallazaSdk.identificationresults.data.models.ManualIdentificationResults
import com.gallaza.gallazaSdk.identificationresults.domain.models.ManualIdentificationMappedResult
import com.gallaza.gallazaSdk.identificationresults.presentation.state.ManualIdentificationResultsState
import com.gallaza.gallazaSdk.identificationresults.presentation.state.ManualWaitingScreenState
import identification.results.ui.ManualIdentificationResultsUIViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.identification2.ManualResultsContract
import sdk.core.RxSchedulerProvider

class ManualIdentificationResultsViewModel(
    private val checkingManualIdentificationResultsUseCase: ManualResultsContract,
    private val rxJavaUtils: RxSchedulerProvider,
    timeTitle: String,
) : ViewModel() {

    /**
     * Holds the results subscription so onCleared can release it along with the view model.
     */
    private val disposables = CompositeDisposable()
    private val resultsState = MutableLiveData<ManualIdentificationResultsState>()
    internal val resultsStateState: LiveData<ManualIdentificationResultsState> get() = resultsState

    /**
     * Starts at WAITING and only finishWaiting moves it, to FINISHED.
     */
    private val waitingState = MutableStateFlow(ManualWaitingScreenState.WAITING)
    val waitingStateFlow: StateFlow<ManualWaitingScreenState> get() = waitingState

    /**
     * Stays empty until the first WaitingForResults result arrives.
     */
    private val timeText = MutableStateFlow("")
    val timeTextState: StateFlow<String> get() = timeText

    private fun postSuccess(results: ManualIdentificationResults) {
        // Setting value directly needs the main thread, which the observeOn main scheduler in
        // startChecking provides.
        resultsState.value = ManualIdentificationResultsState.ManualIdentificationResultSuccess(
            ManualIdentificationResultsUIViewModel(
                results.manualApproved
            )
        )
    }

    private fun handleMappedResult(
        result: ManualIdentificationMappedResult,
        timeTitle: String,
    ) {
        when (result) {
            is ManualIdentificationMappedResult.ManualIdentificationResultSuccess -> postSuccess(result.manualIdentificationResults)
            is ManualIdentificationMappedResult.ManualIdentificationResultFailed -> postFailure(
                errorMessage = result.string
            )
            is ManualIdentificationMappedResult.WaitingForResults -> {
                // For example, a title of "Time left" and a time of 5 give "Time left 5".
                timeText.value = "$timeTitle ${result.time}"
                resultsState.value =
                    ManualIdentificationResultsState.WaitingForResults(result.time)
            }
            ManualIdentificationMappedResult.ManualIdentificationResultSuspected -> {
                resultsState.value =
                    ManualIdentificationResultsState.ManualIdentificationResultSuspected
            }
        }
    }

    private fun startChecking(timeTitle: String) {
        checkingManualIdentificationResultsUseCase.startWaiting()
        val subscription = checkingManualIdentificationResultsUseCase.getResultsSubject()
            .subscribeOn(rxJavaUtils.ioScheduler)
            .observeOn(rxJavaUtils.mainScheduler)
            .subscribe { result -> handleMappedResult(result, timeTitle) }
        // Adding the subscription to the composite ties its lifetime to onCleared.
        disposables.add(subscription)
    }

    private fun postFailure(errorMessage: String) {
        resultsState.value = ManualIdentificationResultsState.ManualIdentificationResultFailed(
            errorMessage
        )
    }

    /**
     * Kotlin runs this block after the properties declared above it, so disposables and the state
     * holders already exist when checking starts.
     */
    init {
        // Observers see NotStartedChecking until the subject delivers its first result.
        resultsState.value = ManualIdentificationResultsState.NotStartedChecking
        startChecking(timeTitle = timeTitle)
    }

    override fun onCleared() {
        // The subscription is disposed before the base class cleanup so no further results reach
        // handleMappedResult.
        disposables.dispose()
        super.onCleared()
    }

    fun finishWaiting() {
        waitingState.value = ManualWaitingScreenState.FINISHED
    }

    companion object
}
