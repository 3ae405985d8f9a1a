/*
 * Builds the list of screens for a retake from the stored identification result. It starts a
 * retake session with the same steps, then publishes the screen list and a retake-screen event
 * through the view model.
 */
package gallaza.flow

import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import gallaza.documentflow.Step2
import livedata.event.Event2

class RetakeStepsController(
    private val gallazaMainViewModel: GallazaMainViewModel
): RetakeStepsListener {

    override fun applyRetakeSteps() {
        // Requires a stored authentication result and a document session controller; either being
        // null throws here.
        val finishState = (gallazaMainViewModel.identificationCallbackStatusStore.result!!)
        val convertedSteps = gallazaMainViewModel.getRetakeSteps(finishState.retakeSteps)
        gallazaMainViewModel.identificationRegistrator!!.startRetakeSession(finishState.retakeSteps)
        val screenList = ArrayList<Step2>()
        for (step in convertedSteps) {
            screenList.add(Step2.SimpleStep(step.toString()))
        }

        // The NFC screen is appended last only when NFC did not fail and a retry is flagged. For
        // example, nfcFailed false with nfcRetry true adds it, while nfcFailed true never does.
        if (!finishState.nfcFailed && finishState.nfcRetry) {
            screenList.add(Step2.SimpleStep(Step.NFC.name))
        }

        gallazaMainViewModel.setSteps(screenList)
        gallazaMainViewModel.retakeScreenEvent().value = Event2(true)
    }
}
