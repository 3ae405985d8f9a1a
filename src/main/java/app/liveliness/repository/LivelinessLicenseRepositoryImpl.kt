/*
 * Serves the liveliness license from a local store and calls the API only when the store has none.
 * A stored value is returned at once through Single.just. Otherwise the request is logged, retried
 * through retryObservable, mapped to LicenseInfo and narrowed to one value. The fetched license is
 * not written back here; the store changes only through setLivelinessLicense.
 */
package app.liveliness.repository

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import app.enrollment.LicenseInfo
import io.reactivex.Single
import app.session2.LivenessLicenseMapper
import liveliness.LivelinessLicenseStore
import retry.retryObservable
import app.session.SessionState

class LivelinessLicenseRepositoryImpl(
    private val storeUserDetailsDetails: SessionState,
    private val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val apiService: APIService,
    private val zoomLicenseDatasStore: LivelinessLicenseStore,
) : LivelinessLicenseRepository {

    override fun setLivelinessLicense(livelinessLicense: LicenseInfo) {
        zoomLicenseDatasStore.setLivelinessLicense(livelinessLicense)
    }

    override fun getLivelinessLicense(): Single<LicenseInfo> {
        val currentLicense = zoomLicenseDatasStore.getLivelinessLicense()
        return if (currentLicense == null) {
            internalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                "started - liveliness/license/mobile"
            )
            // singleOrError fails the Single if the retried stream completes with no item or emits
            // more than one.
            apiService.livelinessLicense.retryObservable(5, 5L, false)
                .map { LivenessLicenseMapper.mapLicense(it) }
                .singleOrError()
        } else {
            Single.just(currentLicense)
        }
    }
}
