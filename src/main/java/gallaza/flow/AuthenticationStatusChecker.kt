/*
 * Ends the session either by routing to the first available document or by signalling the SDK to
 * close, depending on whether document selection was skipped.
 */
package gallaza.flow

import app.gallaza.main.GallazaMainViewModel
import livedata.event.Event2

class AuthenticationStatusChecker(private val gallazaMainViewModel: GallazaMainViewModel) : ExitSessionUseCase {
    override fun exit() {
        val documentSelectionSkipped = gallazaMainViewModel.flowState?.isDocumentSelectionSkipped()

        // The skipped flag has three states: true selects the first document, false emits
        // Event2(true) on closeSdkEvent and selects nothing, and null (no flowState) does nothing.
        val navigateTo =
            if (documentSelectionSkipped == true) {
                // availableDocuments must hold at least one entry here, or get(0) throws.
                gallazaMainViewModel
                    .flowState!!
                    .availableDocuments.get(0)
            } else if(documentSelectionSkipped == false) {
                gallazaMainViewModel.closeSdkEvent().value = Event2(true)
                null
            } else {
                null
            }

        navigateTo?.let{
            gallazaMainViewModel.selectDocument(it)
        }
    }
}
