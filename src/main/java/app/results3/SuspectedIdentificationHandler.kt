/*
 * Marks the shared result as suspected by copying it with SuspectedIdentificationStatus(true,
 * false). The callback carries no data, so every call writes the same status.
 */
package app.results3

import com.gallaza.gallazaSdk.api.response.SuspectedIdentificationStatus
import identification.ResultAccessor

internal class SuspectedIdentificationHandler(
    private val identificationCallbacksRepository: ResultAccessor,
) : SuspectedIdentificationListener {

    override fun onSuspectedIdentification() {
        val identificationResult = identificationCallbacksRepository.result

        identificationCallbacksRepository.result = identificationResult.copy(
            suspectedIdentificationStatus = SuspectedIdentificationStatus(true, false)
        )
    }
}
