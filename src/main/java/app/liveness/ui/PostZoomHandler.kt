package app.liveness.ui

import androidx.appcompat.app.AppCompatActivity
import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import livedata.event.Event2
import livedata.event.EventObserver2
import liveness.LivenessViewModel

/**
 * Handles post-liveness-check operations.
 *
 * When a passed liveness result arrives, this class:
 * - Logs the event and resets the liveness result
 * - Reports a successful upload result for the face step
 * - Moves the flow to the next step
 *
 * @param activity The activity instance
 * @param gallazaMainViewModel Main ViewModel for navigation and session management
 * @param livenessesViewModel ViewModel to observe liveness results
 */
class PostZoomHandler(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: GallazaMainViewModel,
    val livenessesViewModel: LivenessViewModel,
) : LivenessCompletionListener {
    /**
     * The face step is reported as uploaded and successful, because the liveness check has already
     * been accepted before a passed result is emitted.
     */
    private fun uploadFaceStep() {
        gallazaMainViewModel.identificationRegistrator?.onPhotoUploadResult(
            PhotoUploadResultModel(true, true),
            Step.FACE.jsonName,
            SkipAnalysisEnum.NotUsing,
        )
    }

    /**
     * The result observer is registered on completion and scoped to the activity, so it is dropped
     * when the activity is destroyed.
     */
    override fun onCompleted() {
        livenessesViewModel.livenessResults.observe(
            activity,
            EventObserver2<Boolean> { passed ->
                if (passed) {

                    // Without a current document the flow cannot advance, so the passed result is
                    // left unconsumed.
                    if (gallazaMainViewModel.currentDocumentStore.getDocumentClass() == null) {
                        return@EventObserver2
                    }
                    gallazaMainViewModel.internalLoggingHandler.logEvent(
                        GallazaLoggingTypeEnum.CAMERASESSION.tag,
                        "postZoomResults",
                    )
                    // The result is reset to false so a re-delivered value cannot start a second
                    // upload and step move.
                    livenessesViewModel.livenessResults.value = Event2(false)

                    // The face result must be recorded before moving on, because the next step
                    // reads the updated session.
                    uploadFaceStep()
                    gallazaMainViewModel.navigate()
                }
            },
        )
    }
}
