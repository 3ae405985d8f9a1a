/*
 * Routes each document update outcome from GallazaMainViewModel's documentAnalysisEvent to the
 * matching view model action, tied to the activity's lifecycle.
 */
package app.identification3

import androidx.appcompat.app.AppCompatActivity
import app.document.state.DocumentUpdateState
import livedata.event.EventObserver2
import app.gallaza.main.GallazaMainViewModel
import app.document.outcome.DocumentUpdateOutcome

class MainViewModelNavigationObserver(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: GallazaMainViewModel
) : MainNavigationObserver {

    override fun observeDocumentUpdates() {
        // EventObserver2 delivers each outcome once, so a configuration change re-attaching the
        // observer does not replay a cancel or update.
        gallazaMainViewModel.documentAnalysisEvent().observe(activity, EventObserver2 { outcome ->
            when (outcome) {
                DocumentUpdateOutcome.Cancelled -> {
                    // Cancelled clears the current document analysis through the view model.
                    gallazaMainViewModel.resetDocumentAnalysis()
                }

                is DocumentUpdateOutcome.Success -> {
                    gallazaMainViewModel.updateDocument(outcome.updatedDocument)
                }

                DocumentUpdateOutcome.Unchanged -> {
                    // Unchanged is shown as DocumentUpdateState.Cancelled rather than as a state
                    // of its own. The fetcher sends Unchanged when its subscription starts.
                    gallazaMainViewModel.documentAnalysisState().value = DocumentUpdateState.Cancelled
                }
            }
        })
    }
}
