/*
 * Uploads NFC chip data in the background and reflects the outcome in the session and in the
 * uploaded-steps state. sendNFCData returns at once: it marks the NFC step as loading, starts the
 * retried upload on the IO scheduler, and handles the results on the main scheduler. The
 * subscription lives in the injected CompositeDisposable, so disposing that container cancels an
 * upload in flight.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.usecases

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCDataModel
import identification.flow.IdentificationFlow
import io.reactivex.disposables.CompositeDisposable
import app.results.IdentificationResultsUploadsController
import retry.retryObservable
import sdk.core.RxSchedulerProvider
import gallaza.session.DocumentSessionController

/**
 * The disposable container is supplied from outside, so its owner decides when pending uploads are
 * cancelled.
 */
internal class SendNFCDataUseCaseImpl(
    private val apiService: APIService,
    private val disposable: CompositeDisposable,
    private val rxJavaUtils: RxSchedulerProvider,
    private val handleErrorUseCase: IdentificationFlow,
    private val storeIdentificationSessionData: DocumentSessionController,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val storeUploadedPhotosStateUseCase: IdentificationResultsUploadsController,

    ) : SendNFCDataUseCase {

    override fun sendNFCData(nfcDataModel: NFCDataModel) {

        // This is set before the request starts, so the step shows as loading for the whole
        // upload. On error, nothing here moves it off LOADING; the error goes to the flow handler
        // instead.
        storeUploadedPhotosStateUseCase.updateStepStatus(
            step = Step.NFC.jsonName,
            status = IdentificationResultsUploadedPhotosState.IdentificationResultsStatus.LOADING
        )

        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - nfc/process"
        )

        // subscribeOn places the network call on the IO scheduler. Nothing runs until the
        // subscribe below.
        val uploadNFCData =
            apiService.sendNFCDataGroups(nfcDataModel)
                .subscribeOn(rxJavaUtils.ioScheduler)

        // The retry helper is given 5 attempts and a delay value of 5, and errors that come out of
        // it reach the error callback. observeOn moves both callbacks onto the main scheduler, so
        // the session and state controllers are updated there.
        disposable.add(
            uploadNFCData.retryObservable(
                maxRetryAttempts = 5,
                retryDelay = 5L,
                false
            )
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe(
                    { model ->

                        gallazaInternalLoggingHandlerUseCase.logEvent(
                            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                            "finished - nfc/process"
                        )

                        // Success is reported to the session as a fixed
                        // PhotoUploadResultModel(true, true) for the NFC step, with skip analysis
                        // set to NotUsing, whatever the response holds.
                        storeIdentificationSessionData.onPhotoUploadResult(
                            response = PhotoUploadResultModel(
                                true,
                                true
                            ),
                            step = Step.NFC.jsonName,
                            skipAnalysis = SkipAnalysisEnum.NotUsing
                        )

                        // The step is marked SUCCESS only after the session has recorded the
                        // result.
                        storeUploadedPhotosStateUseCase.updateStepStatus(
                            step = Step.NFC.jsonName,
                            status = IdentificationResultsUploadedPhotosState.IdentificationResultsStatus.SUCCESS
                        )
                    },
                    { error ->
                        handleErrorUseCase.onError(error = error)
                    }
                )
        )
    }
}
