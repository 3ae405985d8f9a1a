/*
 * Replaces the whole shared result. The status handlers copy the result and change one field each,
 * so any status they set earlier is kept only if the new value carries it.
 */
package app.results3

import com.gallaza.gallazaSdk.identificationresults.data.models.InternalGallazaIdentificationResult
import identification.ResultAccessor

internal class IdentificationResultReporter(
    private val identificationCallbacksRepository: ResultAccessor,
) {

    fun saveResult(internalGallazaIdentificationResult: InternalGallazaIdentificationResult) {
        identificationCallbacksRepository.result = internalGallazaIdentificationResult
    }
}
