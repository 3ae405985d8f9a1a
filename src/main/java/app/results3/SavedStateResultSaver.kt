package app.results3

import androidx.lifecycle.g0_2
import identification.ResultAccessor

/**
 * Copies the shared result into saved state so it can be restored later.
 */
internal class SavedStateResultSaver(
    private val identificationCallbacksRepository: ResultAccessor,
) {

    fun saveResultToSavedState(savedStateHandle: g0_2) {
        // Restoring code must read this exact key.
        savedStateHandle.h("IDENTIFICATION_RESULT_DATA_KEY", identificationCallbacksRepository.result)
    }
}
