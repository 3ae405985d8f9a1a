package gallaza.flow

import app.gallaza.main.GallazaMainViewModel
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import gallaza.documentflow.Step2

class RetakeStepsController(
    private val gallazaMainViewModel: GallazaMainViewModel
): RetakeStepsListener {

    override fun applyRetakeSteps() {
        // Requires a stored authentication result and a saved-state use case; either being null
        // throws here.
        val finishState = (gallazaMainViewModel.authenticationResultStore().getResult()!!)
        val convertedSteps = gallazaMainViewModel.getRetakeSteps(finishState.retakeSteps)
        gallazaMainViewModel.identificationStatusOnSavedInstanceUseCase!!.saveRetakeSteps(finishState.retakeSteps)
        val screenList = ArrayList<Step2>()
        for (step in convertedSteps) {
            screenList.add(Step2.SimpleStep(step.toString()))
        }

        // NFC is added to the retake list only when a retry is allowed and the NFC read itself did
        // not fail.
        if (!finishState.nfcFailed && finishState.nfcRetry) {
            screenList.add(Step2.SimpleStep(Step.NFC.name))
        }

        gallazaMainViewModel.setRetakeScreens(screenList)
        // Screens must be set before the retake flow starts, because that flow uses them.
        gallazaMainViewModel.startRetakeFlow()
    }
}
