/*
 * Watches the view model's analysisResultEvent for the activity's lifecycle and changes navigation
 * only when an import is accepted.
 */
package app.identification3

import androidx.appcompat.app.AppCompatActivity
import app.document.state.ImportOutcome
import livedata.event.EventObserver2
import app.gallaza.main.GallazaMainViewModel
import gallaza.flow.BackActionNavigationUseCase

class RestartViewModelNavigationObserver(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val restartAndNavigateToIdentificationSessionInitialViewUseCase: BackActionNavigationUseCase
) : RestartNavigationObserver {

    override fun observeImportOutcome() {
        gallazaMainViewModel.analysisResultEvent().observe(activity, EventObserver2 { outcome ->
            when (outcome) {
                // Skipped and Rejected leave the current screen as it is.
                ImportOutcome.Skipped,
                ImportOutcome.Rejected -> {
                    // Do nothing
                }

                ImportOutcome.Accepted -> {
                    // Runs once for each delivered Accepted event.
                    restartAndNavigateToIdentificationSessionInitialViewUseCase
                        .navigateAfterBackAction()
                }
            }
        })
    }
}
