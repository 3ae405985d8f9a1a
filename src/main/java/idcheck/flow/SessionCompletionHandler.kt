/*
 * When a liveness session completes, clears the session store, resets the ID-check attempt count,
 * closes the loading dialog, then advances the document flow and navigates.
 */
package idcheck.flow

import app.gallaza.main.GallazaMainViewModel as MainViewModel
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import gallaza.documentflow.Step2

class SessionCompletionHandler(
    private val viewModel: MainViewModel,
    private val alertController: LoadingDialogController
) : SessionCompletionListener {
    private fun removeUnsupportedSteps() {
        val currentState = viewModel.currentDocumentStore.getDocumentClass()!!
        // advanceStep runs once for each SimpleStep named neither NFC nor URJANET. For [SimpleStep
        // A, NFC SimpleStep, SimpleStep B] it runs twice. !! throws if no document class is set.
        currentState.combinedStepList
            .filter { it.name != Step.NFC.jsonName && it.name != Step.URJANET.jsonName }
            .filterIsInstance<Step2.SimpleStep>()
            .forEach {
                currentState.advanceStep()
            }
        viewModel.navigate()
    }

    override fun onSessionComplete() {
        viewModel.diProvider.livenessSessionStore.clear()
        viewModel.diProvider.idCheckAttemptStore.reset()
        alertController.dialog?.dismiss()
        removeUnsupportedSteps()
    }
}
