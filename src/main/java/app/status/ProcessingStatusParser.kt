/*
 * Looks up a processing status by its enum name, defaulting to NOT_STARTED.
 */
package app.status

import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus

internal object ProcessingStatusParser {
    internal fun parseProcessingStatus(processingStatus: String?): GallazaProcessingStatus {
        // A null or unmatched name, including one in different case, gives NOT_STARTED.
        return enumValues<GallazaProcessingStatus>().firstOrNull { it.name == processingStatus } ?: GallazaProcessingStatus.NOT_STARTED
    }

}
