/*
 * Reports a failed NFC chip read to the backend and returns nothing to the caller. Each call logs
 * a start event and subscribes to apiService.setNFCReadingFailed on the IO scheduler, retrying
 * through retryObservable. Results are delivered on the main scheduler, where a value logs a
 * finish event and the final error goes to the IdentificationFlow. The subscription joins the
 * injected CompositeDisposable, so whoever clears that composite cancels a request still in
 * flight.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.usecases

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedRequestModel
import identification.flow.IdentificationFlow
import io.reactivex.disposables.CompositeDisposable
import retry.retryObservable
import sdk.core.RxSchedulerProvider

internal class SendNFCReadingFailedUseCaseImpl(
    private val apiService: APIService,
    private val disposable: CompositeDisposable,
    private val rxJavaUtils: RxSchedulerProvider,
    private val handleErrorUseCase: IdentificationFlow,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
) : SendNFCReadingFailedUseCase {

    /**
     * Fire-and-forget like SendNFCDataUseCaseImpl: the request is retried, and a final error goes
     * to the flow.
     */
    override fun sendFailedRequest(nfcReadingFailedRequestModel: NFCReadingFailedRequestModel) {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - nfc/failed"
        )
        // Each call adds its own subscription, so two calls send two independent requests.
        disposable.add(
            apiService.setNFCReadingFailed(nfcReadingFailedRequestModel)
                .subscribeOn(rxJavaUtils.ioScheduler)
                .retryObservable(
                    maxRetryAttempts = 5,
                    retryDelay = 5L,
                    false
                )
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe(
                    {
                        gallazaInternalLoggingHandlerUseCase.logEvent(
                            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                            "finished - nfc/failed"
                        )
                    },
                    { error ->
                        handleErrorUseCase.onError(error = error)
                    }
                )
        )
    }
}
