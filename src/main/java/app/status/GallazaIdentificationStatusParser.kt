/*
 * Parses a status string into a status enum by comparing it with each value's status text.
 */
package app.status

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus

internal object GallazaIdentificationStatusParser {
    internal fun parseGallazaStatus(gallazaIdentificationStatus: String): GallazaIdentificationStatus {
        // Matching is exact string equality and checks branches in order. Any other text,
        // including an empty string, falls through to UNVERIFIED instead of throwing.
        return when (gallazaIdentificationStatus) {
            GallazaIdentificationStatus.APPROVED.status -> GallazaIdentificationStatus.APPROVED
            GallazaIdentificationStatus.DENIED.status -> GallazaIdentificationStatus.DENIED
            GallazaIdentificationStatus.SUSPECTED.status -> GallazaIdentificationStatus.SUSPECTED
            GallazaIdentificationStatus.REVIEWING.status -> GallazaIdentificationStatus.REVIEWING
            else -> GallazaIdentificationStatus.UNVERIFIED
        }
    }

}
