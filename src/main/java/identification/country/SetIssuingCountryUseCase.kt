/*
 * Sends the chosen issuing country to the backend and, on success, propagates the choice. The
 * session store's issuing-country trigger is reset before the request. The request runs on the IO
 * scheduler, and results are handled on the main scheduler. Success logs completion, informs
 * GallazaUserFlowController, calls the session store's onCountrySelected, and only then invokes
 * the caller's callback. Any error goes to IdentificationFlow.onError.
 */
package identification.country

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.CountrySetRequest
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import gallaza.session.DocumentSessionController
import io.reactivex.disposables.CompositeDisposable
import identification.flow.IdentificationFlow
import retry.retryObservable
import sdk.core.RxSchedulerProvider

internal class SetIssuingCountryUseCase(
    private val apiService: APIService,
    private val errorUseCase: IdentificationFlow,
    private val identificationSessionStore: DocumentSessionController,
    private val internalLoggingHandler: GallazaInternalLoggingHandlerUseCase,
    private val rxJavaUtils: RxSchedulerProvider
) {

    /**
     * Delegates to the session store's onCountrySelected and is called only from the success path.
     */
    private fun clearSessionData() {
        identificationSessionStore.onCountrySelected()
    }

    fun setIssuingCountry(
        countrySetRequest: CountrySetRequest,
        compositeDisposable: CompositeDisposable,
        success: () -> Unit
    ) {
        identificationSessionStore.resetIssuingCountryTrigger()

        internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            message = "started - identification/set/country"
        )

        val setCountyObservable = apiService .setIssuingCountryObservable(countrySetRequest)

        // The subscription is added to the caller's CompositeDisposable, so disposing or clearing
        // it cancels the request and suppresses both callbacks.
        compositeDisposable.add(setCountyObservable.retryObservable(5, 5L, false).subscribeOn(rxJavaUtils.ioScheduler)
            .observeOn(rxJavaUtils.mainScheduler).subscribe({
                internalLoggingHandler.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    message = "finished - identification/set/country"
                )

                GallazaUserFlowController.onIssuingCountrySelected(countrySetRequest.country)

                clearSessionData()

                // Runs last, so the caller sees the flow controller and session store already
                // updated.
                success()
            }, {
                // On error neither the flow controller nor the session store is notified, and
                // success is not called.
                errorUseCase.onError(it)
            })
        )
    }
}
