/*
 * Fetches the liveness license from the API and publishes it through licenseSubject.
 * requestLicense logs the start, requests the license with retries and maps the DTO to LicenseInfo
 * through LivenessLicenseMapper. A success logs the finish and emits the license on the subject. A
 * failure goes to the flow's onError, and nothing is emitted. The subscription lives in the
 * library lifecycle CompositeDisposable.
 */
package app.liveness.ui

import app.enrollment.LicenseInfo
import app.session2.LivenessLicenseMapper
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.liveness.data.models.LivelinessLicenseDTO
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identification.flow.IdentificationFlow
import io.reactivex.disposables.CompositeDisposable
import retry.retryObservable
import sdk.core.RxSchedulerProvider

class LivenessLicenseFetcher(
    private val libraryLifecycleCompositeDisposable: CompositeDisposable,
    private val apiService: APIService,
    private val rxJavaUtils: RxSchedulerProvider,
    private val handleErrorUseCase: IdentificationFlow,
    private val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
) : app.liveness.ui.LivenessLicenseSource {

    /**
     * A BehaviorSubject replays its latest license to new subscribers. It has no initial value, so
     * before the first successful fetch subscribers receive nothing.
     */
    override val licenseSubject: io.reactivex.subjects.BehaviorSubject<LicenseInfo> = io.reactivex.subjects.BehaviorSubject.create()

    override fun requestLicense() {
        internalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - liveliness/license/mobile")
        // The mapping sits upstream of observeOn, so only onLicenseLoaded and onLicenseError are
        // moved to mainScheduler.
        val livelinessLicenseDTO = apiService.getLivelinessLicense()
            .retryObservable(5, 5L, false)
            .map { source -> toLicense(source) }
            .subscribeOn(rxJavaUtils.ioScheduler)
            .observeOn(rxJavaUtils.mainScheduler)

        var disposable = livelinessLicenseDTO.subscribe(
            { converted -> onLicenseLoaded(converted) },
            { error -> onLicenseError(error) },
        )

        libraryLifecycleCompositeDisposable.add(disposable)
    }

    private fun toLicense(source: LivelinessLicenseDTO): LicenseInfo = LivenessLicenseMapper.mapLicense(source)
    private fun onLicenseLoaded(converted: LicenseInfo) {
        internalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - liveliness/license/mobile")
        // Each successful request emits again, replacing the value that later subscribers will
        // receive.
        licenseSubject.onNext(converted)
    }

    private fun onLicenseError(error: Throwable) {
        handleErrorUseCase.onError(error = error)
    }
}
