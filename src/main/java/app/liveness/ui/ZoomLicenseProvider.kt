package app.liveness.ui

import app.enrollment.LicenseInfo
import app.liveliness.repository.LivelinessLicenseRepository
import io.reactivex.k_2

/**
 * Reads the license already held by the repository, which LivenessLicenseStore writes. No request
 * is made here.
 */
class ZoomLicenseProvider(private val zoomLicenseRepository: LivelinessLicenseRepository) {

    fun getLicense(): k_2<LicenseInfo> = zoomLicenseRepository.getLivelinessLicense()
}
