/*
 * Funnels errors into one observable `syncErrorLiveData`. Asynchronous posts land in
 * `asyncErrorLiveData` and are forwarded by the mediator, while synchronous ones set it directly.
 * `observeErrors` subscribes to the error state holder's message stream and maps each message to a
 * `GallazaError` on the main thread. `gallazaErrorUiUseCase` must be assigned before that call,
 * and every subscription is kept in `disposables`.
 */
package app.gallaza.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.logging2.Logger
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import error.messages.ErrorMessageProvider
import identification.flow.ErrorStateHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import sdk.core.ErrorFactory

internal class ErrorViewModel(
    private val application: Application
) {
    lateinit var gallazaErrorUiUseCase: ErrorStateHolder
    val disposables: CompositeDisposable = CompositeDisposable()

    val asyncErrorLiveData = MutableLiveData<GallazaError>()
    /**
     * A `MediatorLiveData` forwards from its sources only while it has active observers.
     */
    val syncErrorLiveData = MediatorLiveData<GallazaError>().apply {
        // The errors posted asynchronously reach the same observers once delivered.
        addSource(asyncErrorLiveData) { value = it }
    }

    /**
     * Posts the [GallazaError] asynchronously.
     * It is not guaranteed to be delivered immediately.
     * */
    fun postError(gallazaError: GallazaError) {
        Logger.logError("setGallazaErrorAsyncViewModel")
        // `postValue` may be called from any thread. If several posts arrive before the main
        // thread runs, only the last one is delivered.
        asyncErrorLiveData.postValue(gallazaError)
    }

    /**
     * Sets the [GallazaError] synchronously.
     * */
    fun emitSyncError(gallazaError: GallazaError) {
        Logger.logError("setGallazaErrorSyncViewModel")
        syncErrorLiveData.value = gallazaError
    }

    /**
     * Each call subscribes again, so every call adds another mapping of the same message stream.
     */
    fun observeErrors(): LiveData<GallazaError> {
        disposables.add(
            gallazaErrorUiUseCase.errorMessages
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    emitSyncError(
                        gallazaError = ErrorFactory.createError(it, application.applicationContext)
                    )
                }, {
                    // After an Rx error the stream ends, so this generic unexpected-error message
                    // is the last one this subscription emits.
                    emitSyncError(
                        gallazaError = ErrorFactory.createError(
                            ErrorMessageProvider.unexpectedError, application.applicationContext
                        )
                    )
                })
        )

        return syncErrorLiveData
    }
}
