/*
 * Contract for a license supplier: requestLicense starts a fetch, and results arrive on
 * licenseSubject.
 */
package app.liveness.ui

import app.enrollment.LicenseInfo

interface LivenessLicenseSource {
    fun requestLicense()
    val licenseSubject: io.reactivex.subjects.BehaviorSubject<LicenseInfo>
}
