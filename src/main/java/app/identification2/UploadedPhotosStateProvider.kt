/*
 * Exposes the upload controller's LiveData of results UI state. The getter reads the controller's
 * state property on each access and keeps no copy of its own.
 */
package app.identification2

import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUIViewModelState
import app.results.IdentificationResultsUploadsController
import identification.results.ui.IdentificationResultsUIViewModel

class UploadedPhotosStateProvider(
    storeUploadedPhotosStateUseCase: IdentificationResultsUploadsController
) {
    private val photosStateUseCase = storeUploadedPhotosStateUseCase

    val uploadedPhotosState: androidx.lifecycle.MutableLiveData<IdentificationResultsUIViewModelState<IdentificationResultsUIViewModel>>
        get() = photosStateUseCase.state
}
