/*
 * Sends an MFA submission through the API service, retrying on failure, and reports the result
 * through a success callback or the identification flow's error handler. The request runs on the
 * I/O scheduler and its results arrive on the main scheduler, so both callbacks run on the main
 * thread. Its subscription is added to the shared CompositeDisposable, so disposing that container
 * cancels a request that is still running.
 */
package app.mfa

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.providerselection.domain.models.MFASubmissionModel
import identification.flow.IdentificationFlow
import io.reactivex.disposables.CompositeDisposable
import retry.retryObservable
import sdk.core.RxSchedulerProvider

class MfaSubmitterImpl(
    private val apiService: APIService,
    private val rxJavaUtils: RxSchedulerProvider,
    private val compositeDisposable: CompositeDisposable,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val handleErrorUseCase: IdentificationFlow
) : MfaSubmitter {

    override fun submitMfa(
        mfaSubmissionModel: MFASubmissionModel,
        success: () -> Unit
    ) {
        // A start event is logged before the request is built, and a matching finish event is
        // logged only on success.
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - identification/submit-urjanet-mfa"
        )

        val flowable = apiService.submitUrjanetMFA(mfaSubmissionModel)
        // Retries run according to the arguments given to retryObservable. Only an error left
        // after retrying reaches the error handler.
        compositeDisposable.add(
            flowable.retryObservable(5, 5L, false)
                .subscribeOn(rxJavaUtils.ioScheduler)
                .observeOn(rxJavaUtils.mainScheduler)
                .subscribe(
                        {
                            gallazaInternalLoggingHandlerUseCase.logEvent(
                                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                                "finished - identification/submit-urjanet-mfa"
                            )
                            // success is called only after the finish event has been logged.
                            success()
                        }, {
                            // Errors go to the identification flow. success is never called on
                            // this path.
                            handleErrorUseCase.onError(it)
                        }
                    )
        )
    }
}
