/*
 * Declares reading the liveliness license as an RxJava Single and writing it back.
 */
package app.liveliness.repository

import app.enrollment.LicenseInfo
import io.reactivex.Single

interface LivelinessLicenseRepository {
    fun getLivelinessLicense(): Single<LicenseInfo>
    fun setLivelinessLicense(livelinessLicense: LicenseInfo)
}
