/*
 * Forces the stored identification result to FAILED unless its status is already APPROVED. The
 * result is read from and written back to the same ResultAccessor. copy keeps every other field,
 * so only the status changes.
 */
package session

import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalGallazaIdentificationResult
import identification.ResultAccessor

class IdentificationResultMarker constructor(
    private val callbacksRepository: ResultAccessor,
) {

    fun markFailedIfNotApproved() {
        val identificationResultsModel: InternalGallazaIdentificationResult = callbacksRepository.result
        if (identificationResultsModel.autoIdentificationStatus == AutoIdentificationStatus.APPROVED) return
        callbacksRepository.result = identificationResultsModel.copy(autoIdentificationStatus = AutoIdentificationStatus.FAILED)
    }
}
