/*
 * Persists a liveness license by handing it directly to LivelinessLicenseRepository, with no
 * checks or transformation in between.
 */
package app.liveness.ui

import app.enrollment.LicenseInfo
import app.liveliness.repository.LivelinessLicenseRepository

class LivenessLicenseStore(private val zoomLicenseRepository: LivelinessLicenseRepository) {

    fun saveLicense(livelinessLicense: LicenseInfo) {
        zoomLicenseRepository.setLivelinessLicense(livelinessLicense)
    }
}
