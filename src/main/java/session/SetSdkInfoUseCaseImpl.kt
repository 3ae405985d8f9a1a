/*
 * Reports the device type and then the SDK version to the server. The device-type request carries
 * the auth token read from flow state at call time. Once that request succeeds, the SDK version
 * call starts, and each step goes through retryObservable. Results are only logged: success writes
 * a finish entry, and any failure is logged as an error event rather than passed on, so callers
 * never learn the outcome.
 */
package session

import app.data.SdkVersionApi
import app.flow2.GallazaFlowState
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.domain.utils.DeviceType
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.SetDeviceTypeForAPI
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody
import retry.retryObservable
import sdk.core.RxSchedulerProvider
import sdk.core.toDeviceType

internal class SetSdkInfoUseCaseImpl constructor(
    private val compositeDisposable: CompositeDisposable,
    private val setSdkVersionUseCase: SdkVersionApi,
    private val identificationUserDetailsService: GallazaFlowState,
    private val rxJavaUtils: RxSchedulerProvider,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase,
    private val apiService: APIService,
) : SetSdkInfoUseCase {

    override fun execute() {
        val apiModel = SetDeviceTypeForAPI(
            identificationUserDetailsService.gallazaSettings.authToken,
            DeviceType.toDeviceType().name
        )
        loggingUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - set/platform")
        // No observeOn is applied, so onSuccess and onError are not moved to the main scheduler.
        compositeDisposable.add(
            apiService.setDeviceTypeForAPI(apiModel)
                .subscribeOn(rxJavaUtils.ioScheduler)
                .retryObservable(5, 5L, false)
                .flatMap { uploadSdkVersion(it) }
                .subscribe(
                    { onSuccess(it) },
                    { onError(it) })
        )
    }

    /**
     * Runs for each device-type response; its parameter is unused, and its log entry marks the
     * first request as finished.
     */
    private fun uploadSdkVersion(it: SetDeviceTypeForAPI) =
        run {
            loggingUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - set/platform")
            setSdkVersionUseCase.setSdkVersion().toObservable()
                .subscribeOn(rxJavaUtils.ioScheduler)
                .retryObservable(5, 5L, false)
        }

    private fun onError(e: Throwable) {
        // The message joins the exception's message, its full stack trace and its toString, and
        // the throwable itself is passed along as well.
        loggingUseCase.logEvent(
            GallazaLoggingTypeEnum.ERROREVENT.tag,
            "errorMessage:" + e.message + ", errorStackTrace:" +
                    e.stackTraceToString() + ", errorToString: " + e, e
        )
    }

    /**
     * Only the final SDK version response reaches here, and its body is never read.
     */
    private fun onSuccess(it: ResponseBody) {
        loggingUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - set-sdk-versions")
    }
}
