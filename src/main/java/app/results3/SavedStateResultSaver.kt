/*
 * Writes the current shared result to a SavedStateHandle under a fixed key, so its type must be
 * one that SavedStateHandle can store.
 */
package app.results3

import androidx.lifecycle.SavedStateHandle
import identification.ResultAccessor

internal class SavedStateResultSaver(
    private val identificationCallbacksRepository: ResultAccessor,
) {

    fun saveResultToSavedState(savedStateHandle: SavedStateHandle) {
        savedStateHandle.set("IDENTIFICATION_RESULT_DATA_KEY", identificationCallbacksRepository.result)
    }
}
