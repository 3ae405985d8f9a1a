/*
 * Shows an error dialog when an event starts and dismisses it when the event finishes; the
 * dialog's OK button runs the back navigation before closing it.
 */
package gallaza.flow

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.dialog.setButtonTextColors
import app.ids.StringIds
import app.ids.StringResources

class ErrorDialogPresenter(private val activity: AppCompatActivity, private val restartUseCase: BackActionNavigationUseCase) : GallazaEventListener {
    var dialog: AlertDialog? = null

    val okListener: (DialogInterface, Int) -> Unit = { dialog, _ ->
        restartUseCase.navigateAfterBackAction()
        dialog.dismiss()
    }

    override fun onStart() {
        // A dialog that is already on screen is kept, so repeated onStart calls do not stack
        // dialogs.
        if (dialog?.isShowing == true) return

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity, StringIds.alertDialogTheme).apply {
            setTitle(StringResources.errorDialogTitle)
            setMessage(StringResources.errorDialogMessage)
            setPositiveButton(android.R.string.ok) { dialog, which ->
                okListener(dialog, which)
            }
        }

        dialog = builder.create().apply {
            // The back key and outside taps do not close it; it closes only through OK or
            // onFinish.
            setCancelable(false)
            show()
            // Runs after show() because AlertDialog buttons are not available before the dialog is
            // shown.
            setButtonTextColors(activity)
        }
    }

    override fun onFinish() {
        dialog?.dismiss()
    }
}
