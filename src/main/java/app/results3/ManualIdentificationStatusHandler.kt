/*
 * Stores a manual identification status in the shared result held by the ResultAccessor. It reads
 * the current value, copies it with only that field changed and writes it back, so the other
 * fields stay as they were.
 */
package app.results3

import com.gallaza.gallazaSdk.identificationresults.data.models.InternalManualIdentificationStatus
import identification.ResultAccessor

internal class ManualIdentificationStatusHandler(
    private val identificationCallbacksRepository: ResultAccessor,
) : ManualIdentificationStatusListener {

    override fun onManualIdentificationStatus(internalManualIdentificationStatus: InternalManualIdentificationStatus) {
        val identificationResult = identificationCallbacksRepository.result

        identificationCallbacksRepository.result = identificationResult.copy(
            manualIdentificationStatus = internalManualIdentificationStatus
        )
    }
}
