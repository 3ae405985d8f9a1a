/*
 * Stores an automatic identification status in the shared result held by the ResultAccessor. It
 * copies the result and replaces only that field, so values that other handlers set earlier are
 * kept.
 */
package app.results3

import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import identification.ResultAccessor

internal class AutoIdentificationStatusHandler(
    private val identificationCallbacksRepository: ResultAccessor,
) : AutoIdentificationStatusListener {

    override fun onAutoIdentificationStatus(internalAutoIdentificationStatus: AutoIdentificationStatus) {
        val identificationResult = identificationCallbacksRepository.result

        identificationCallbacksRepository.result = identificationResult.copy(
            autoIdentificationStatus = internalAutoIdentificationStatus
        )
    }
}
