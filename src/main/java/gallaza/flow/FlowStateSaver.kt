/*
 * Writes the flow's outcome and settings into the view model's saved state handle when a result
 * callback completes. A finished identification result is stored; otherwise the current error, if
 * there is one, is stored instead. The identification status, controller settings, internal
 * settings, initial loading data and last opened fragment are then saved under fixed keys.
 */
package gallaza.flow

import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus

class FlowStateSaver(private val viewModel: GallazaMainViewModel) : ResultCallback {
    override fun onComplete() {
        val identificationResultData = viewModel.identificationCallbackStatusStore.result

        // The status is compared with the FINISHED name ignoring case, so "finished" also matches.
        if (identificationResultData != null && identificationResultData.processingStatus.equals(GallazaProcessingStatus.FINISHED.toString(), ignoreCase = true)) {
            viewModel.savedStateHandle.set("IDENTIFICATION_RESPONSE_DATA_KEY", identificationResultData)
        } else {
            // When the error is null, nothing is written under the error key and any earlier value
            // there remains.
            if (viewModel.gallazaErrorLiveData().value != null) {
                val error = viewModel.gallazaErrorLiveData().value
                viewModel.savedStateHandle.set("GALLAZA_ERROR_RESPONSE_KEY", error)
            }
        }

        // The settings below are written after saveResultToSavedState runs on the same handle.
        viewModel.setIdentificationStatusOnSavedInstanceUseCase.saveResultToSavedState(viewModel.savedStateHandle)
        viewModel.savedStateHandle.set("GALLAZA_SETTINGS_KEY", GallazaController.getInstance().settings)
        viewModel.savedStateHandle.set("GALLAZA_INTERNAL_SETTINGS_KEY", viewModel.internalSettings)
        viewModel.savedStateHandle.set("GALLAZA_INITIAL_LOADING_KEY", viewModel.initialLoadingData)
        viewModel.savedStateHandle.set("GALLAZA_LAST_ONDESTROY_LOG_KEY", viewModel.internalLoggingHandler.lastOpenedFragment)
    }
}
