package app.session2

import app.enrollment.LicenseInfo
import com.gallaza.gallazaSdk.liveness.data.models.LivelinessLicenseDTO

/**
 * Utility object for mapping liveness license data between different formats.
 */
object LivenessLicenseMapper {
    /**
     * Maps a LivelinessLicenseDTO to the LicenseInfo format.
     * 
     * This method extracts the expiry date, key, and appId from the DTO and
     * creates a LicenseInfo object with these values, providing empty strings
     * as fallbacks for any null values.
     * 
     * @param livelinessLicenseDTO The source license data
     * @return LicenseInfo object with mapped license properties
     */
    internal fun mapLicense(livelinessLicenseDTO: LivelinessLicenseDTO): LicenseInfo {
        // Create a new LicenseInfo with non-null license data
        // This ensures that we always have valid strings even if some fields are null
        return LicenseInfo(
            expiryDate = livelinessLicenseDTO.expiryDate ?: "",
            key = livelinessLicenseDTO.key ?: "",
            appId = livelinessLicenseDTO.appId ?: ""
        )
    }
}
