/*
 * Keeps the liveliness license in memory; the getter returns null until a license is set, and
 * again after clear.
 */
package liveliness

import app.enrollment.LicenseInfo

class LivelinessLicenseHolder : LivelinessLicenseStore {
    private var livelinessLicense: LicenseInfo? = null

    override fun setLivelinessLicense(livelinessLicense: LicenseInfo) {
        this.livelinessLicense = livelinessLicense
    }

    override fun getLivelinessLicense(): LicenseInfo? = livelinessLicense

    fun clear() {
        livelinessLicense = null
    }
}
