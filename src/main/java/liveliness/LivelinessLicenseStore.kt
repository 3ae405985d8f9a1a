/*
 * Contract for storing and reading the liveliness license; reading before any set may yield null.
 */
package liveliness

import app.enrollment.LicenseInfo

/**
 * Holds the liveliness license.
 */
interface LivelinessLicenseStore {
    fun setLivelinessLicense(livelinessLicense: LicenseInfo)
    fun getLivelinessLicense(): LicenseInfo?
}
