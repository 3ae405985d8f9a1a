/*
 * Resets session UI state by posting a false event and turning off the active, navigation-lock,
 * status and document-flow flags.
 */
package gallaza.flow

import app.gallaza.main.GallazaMainViewModel
import livedata.event.Event2

class SessionResetter(private val viewModel: GallazaMainViewModel) : SessionResetAction {
    override fun reset() {
        viewModel.sessionResetState.value = Event2(false)
        viewModel.setSessionActive(false)
        viewModel.setNavigationLocked(false)
        viewModel.setStatusVisible(false)
        viewModel.setDocumentFlowEnabled(false)
    }
}
