/*
 * Runs the initial data load on the IO scheduler and delivers the result on the main scheduler,
 * wrapped in an Event2 and exposed as read-only LiveData. A failure is logged and handed to
 * IdentificationFlow.onError, and no state is published for it. Data can also be published
 * directly without a load. All subscriptions are held in one CompositeDisposable that is disposed
 * when the ViewModel is cleared.
 */
package app.initialloading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.InitialDataLoader
import app.logging2.Logger
import app.model.InitialLoadingData
import identification.flow.IdentificationFlow
import io.reactivex.disposables.CompositeDisposable
import livedata.event.Event2
import sdk.core.RxSchedulerProvider

internal class InitialLoadingViewModel(
    private val initialLoadingUseCase: InitialDataLoader,
    private val handleErrorUseCase: IdentificationFlow,
    private val rxJavaUtils: RxSchedulerProvider
) : ViewModel() {

    /**
     * Mutable backing for loadingState, so only this class can emit.
     */
    private var loadingStateData = MutableLiveData<Event2<InitialLoadingData>>()
    val loadingState: LiveData<Event2<InitialLoadingData>>
        get() = loadingStateData
    private val disposables = CompositeDisposable()

    private fun onLoadingError(error: Throwable) {
        Logger.logError("onErrorEventTriggered:observeInitialLoading")
        handleErrorUseCase.onError(error)
    }

    private fun onInitialDataLoaded(initialLoadingData: InitialLoadingData) {
        // Setting value directly is allowed here because observeOn moves delivery to the main
        // scheduler.
        loadingStateData.value = Event2(initialLoadingData)
    }


    /**
     * Each call starts a fresh load and adds one more subscription, so repeated calls load
     * repeatedly.
     */
    fun loadInitialData() {
        disposables.add(initialLoadingUseCase.getInitialData()
            .subscribeOn(rxJavaUtils.ioScheduler)
            .observeOn(rxJavaUtils.mainScheduler)
            .subscribe(
                { onInitialDataLoaded(it) },
                { onLoadingError(it) }
            ))
    }

    /**
     * Skips loading and emits the given data the same way a finished load would; it uses the value
     * setter, so call it on the main thread.
     */
    public fun publishInitialData(initialLoadingData: InitialLoadingData) {
        loadingStateData.value = Event2(initialLoadingData)
    }

    /**
     * Disposing first stops any pending load from calling back after the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
