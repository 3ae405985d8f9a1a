/*
 * Keeps a map from step name to upload state and recomputes overall progress each time a step
 * reports a status. Progress counts only once the map holds as many entries as setUploadedPhotos
 * supplied steps. When every step has succeeded it posts UploadsFinished, and otherwise it posts
 * InProgress. resetState swaps in an empty map and emits Reset, and finishUploads forces a
 * finished state at 100 percent.
 */
package app.results

import androidx.lifecycle.MutableLiveData
import app.ids.StringResources
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUIViewModelState
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState.IdentificationResultsStatus
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import identification.results.ui.IdentificationResultsUIViewModel
import gallaza.documentflow.Step2 as UploadStep
import livedata.event.setAndReturn

class IdentificationResultsUploadsControllerImpl : IdentificationResultsUploadsController {

    /**
     * Starts as Reset with an empty map, so observers see a defined state before any upload
     * reports.
     */
    override val state =
        MutableLiveData<IdentificationResultsUIViewModelState<IdentificationResultsUIViewModel>>().setAndReturn(
            IdentificationResultsUIViewModelState.Reset(
                IdentificationResultsUIViewModel(hashMapOf())
            )
        )
    /**
     * This map is mutated in place by updateStepStatus and clearUploads, and only resetState
     * replaces it.
     */
    private var uploadedPhotos =
        IdentificationResultsUIViewModel(hashMapOf())

    override fun updateStepStatus(step: String, status: IdentificationResultsStatus) {
        // The step string picks the message shown while loading. SECOND_UTILITY_BILL is matched by
        // jsonName while the others use toString. NFC, URJANET and unknown steps all get the
        // default.
        val valueRes = when (step) {
            Step.PASSPORT_COVER.toString() -> StringResources.uploadingPassportCover
            Step.UTILITY_BILL.toString() -> StringResources.uploadingUtilityBill
            Step.SECOND_UTILITY_BILL.jsonName -> StringResources.uploadingSecondUtilityBill
            Step.FRONT.toString() -> StringResources.uploadingFront
            Step.BACK.toString() -> StringResources.uploadingBack
            Step.FACE.toString() -> StringResources.uploadingFace
            Step.LIVENESS.toString() -> StringResources.uploadingLiveness
            Step.NFC.toString(), Step.URJANET.toString() -> StringResources.uploadingDefault
            else -> StringResources.uploadingDefault
        }
        // Only LOADING and SUCCESS change the map; any other status leaves the entry as it was,
        // yet progress is still recomputed and posted.
        when (status) {
            IdentificationResultsStatus.LOADING ->
                uploadedPhotos.uploadedPhotosStatesDictionary[step] =
                    IdentificationResultsUploadedPhotosState.Loading(valueRes)

            IdentificationResultsStatus.SUCCESS ->
                uploadedPhotos.uploadedPhotosStatesDictionary[step] =
                    IdentificationResultsUploadedPhotosState.Success(StringResources.uploadSuccess)

            else -> {}
        }
        // uploadsStepsList must be set through setUploadedPhotos first, otherwise this throws. An
        // empty list (a retake of the chip alone) has no uploads to count.
        val numberOfSteps = uploadsStepsList.size
        // Integer division, so with three steps each success is worth 33 and all three together
        // give 99, not 100.
        val percentOfSuccessStepPercentOfSuccess =
            if (numberOfSteps == 0) 0 else 100 / numberOfSteps
        var numberOfSuccessUploads = 0
        var progressPercentOfSuccess = 0
        // Only the count of map entries is compared with the step list, not which steps they are.
        uploadedPhotos.uploadedPhotosStatesDictionary.keys.forEach { stepKey ->
            when (uploadedPhotos.uploadedPhotosStatesDictionary[stepKey]) {
                is IdentificationResultsUploadedPhotosState.Success -> {
                    // Successes only count once every step has an entry
                    if (numberOfSteps == uploadedPhotos.uploadedPhotosStatesDictionary.keys.size) {
                        numberOfSuccessUploads += 1
                        progressPercentOfSuccess += percentOfSuccessStepPercentOfSuccess
                    }
                }

                is IdentificationResultsUploadedPhotosState.Loading -> Unit

                is IdentificationResultsUploadedPhotosState.Error -> Unit

                else -> Unit
            }
        }
        // Example: with two steps and only FRONT present as Success, the map has 1 entry against 2
        // steps, so 0 successes are counted and InProgress is posted at 0. Once BACK succeeds,
        // both count, 2 equals 2, and UploadsFinished is posted at 100. An empty step list also
        // lands here, giving UploadsFinished at 0.
        if (numberOfSuccessUploads == numberOfSteps) {
            // postValue lets status reports come from any thread.
            state.postValue(
                IdentificationResultsUIViewModelState.UploadsFinished(
                    uploadedPhotos.copy(progressOfSuccess = progressPercentOfSuccess)
                )
            )
        } else {
            state.postValue(
                IdentificationResultsUIViewModelState.InProgress(
                    uploadedPhotos.copy(progressOfSuccess = progressPercentOfSuccess)
                )
            )
        }
    }

    /**
     * Empties the map in place without posting a state or touching the step list.
     */
    override fun clearUploads() {
        uploadedPhotos.uploadedPhotosStatesDictionary.clear()
    }

    override fun setUploadedPhotos(uploadedPhotos: List<UploadStep>) {
        uploadsStepsList = uploadedPhotos
    }

    /**
     * The value setter emits synchronously, so this must run on the main thread.
     */
    override fun resetState() {
        uploadedPhotos = IdentificationResultsUIViewModel(hashMapOf())
        state.value =
            IdentificationResultsUIViewModelState.Reset(
                uploadedPhotos
            )
    }

    /**
     * Observers active at the time receive Reset and then UploadsFinished at 100 with an empty
     * map.
     */
    override fun finishUploads() {
        resetState()
        state.value =
            IdentificationResultsUIViewModelState.UploadsFinished(
                IdentificationResultsUIViewModel(hashMapOf(), progressOfSuccess = 100)
            )
    }

    /**
     * Stays unset until setUploadedPhotos runs, and reading it earlier throws.
     */
    lateinit var uploadsStepsList: List<UploadStep>
}
