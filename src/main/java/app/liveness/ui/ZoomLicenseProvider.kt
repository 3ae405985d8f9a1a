/*
 * Returns the repository's Single for the liveness license unchanged, so callers pick the
 * schedulers and handle errors themselves.
 */
package app.liveness.ui

import app.enrollment.LicenseInfo
import app.liveliness.repository.LivelinessLicenseRepository
import io.reactivex.Single

class ZoomLicenseProvider(private val zoomLicenseRepository: LivelinessLicenseRepository) {

    fun getLicense(): Single<LicenseInfo> = zoomLicenseRepository.getLivelinessLicense()
}
