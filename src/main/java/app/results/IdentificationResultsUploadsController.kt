/*
 * Tracks per-step upload status for the results screen and publishes it through a LiveData state
 * that observers watch. Callers must supply the step list before reporting any step status.
 */
package app.results

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUIViewModelState
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState.IdentificationResultsStatus
import identification.results.ui.IdentificationResultsUIViewModel
import gallaza.documentflow.Step2 as UploadStep

interface IdentificationResultsUploadsController {
    val state: MutableLiveData<IdentificationResultsUIViewModelState<IdentificationResultsUIViewModel>>
    fun updateStepStatus(step: String, status: IdentificationResultsStatus)
    fun clearUploads()
    /**
     * Must run before updateStepStatus, which counts against this list.
     */
    fun setUploadedPhotos(uploadedPhotos: List<UploadStep>)
    fun resetState()
    fun finishUploads()
}
