/*
 * Shows a blocking idle-state dialog whenever the SDK close state becomes Idle, and cancels it on
 * detach.
 */
package gallaza.flow

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ids.LayoutRes
import app.ids.StringIds
import app.gallaza.main.GallazaMainViewModel
import app.state2.ScreenState

/**
 * Shows a non-cancelable dialog when the screen state becomes idle; detach cancels it.
 */
class GallazaDialogController(
    private val gallazaMainViewModel: GallazaMainViewModel
) : ActivityBinder {

    /**
     * Holds only the most recently shown dialog. Each Idle emission replaces it, so detach cancels
     * that one alone.
     */
    var dialog: AlertDialog? = null

    override fun attach(activity: AppCompatActivity) {
        // Observed with the activity as lifecycle owner, so delivery stops once the activity is
        // destroyed. Every state other than Idle is ignored.
        gallazaMainViewModel.sdkCloseState().observe(activity) { screenState ->
            if (screenState != ScreenState.Idle) {
                return@observe
            }

            showDialog(activity)
        }
    }

    private fun showDialog(activity: AppCompatActivity) {
        val builder = AlertDialog.Builder(activity, StringIds.alertDialogTheme)
        // Inflated with a null root, so no parent layout parameters are applied before the builder
        // takes the view.
        val view = activity.layoutInflater.inflate(LayoutRes.idleStateDialog, null)
        builder.setView(view)
        dialog = builder.create()
        dialog?.setCancelable(false)
        dialog?.show()
    }

    override fun detach() {
        dialog?.cancel()
    }

}
