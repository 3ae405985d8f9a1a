/*
 * Exits the session, then reopens document selection when a flow state exists and selection is not
 * skipped.
 */
package gallaza.flow

import app.flow2.GallazaFlowState
import app.gallaza.main.GallazaMainViewModel

class DocumentSelectionNavigator(private val viewModel: GallazaMainViewModel, private val navigateUseCase: ExitSessionUseCase) : ExecutableAction {
    override fun execute() {
        navigateUseCase.exit()

        val flowState: GallazaFlowState? = viewModel.flowState
        // A null flowState yields null, which the == true check treats as false, so nothing opens.
        val shouldShowDocumentSelection: Boolean? = flowState?.let { !it.isDocumentSelectionSkipped() }
        if (shouldShowDocumentSelection == true) {
            viewModel.openDocumentSelection(true)
        }
    }
}
