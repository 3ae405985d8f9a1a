/*
 * Asks the user to confirm restarting authentication: cancel only dismisses, while confirm runs
 * the back navigation and then dismisses.
 */
package gallaza.flow

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.dialog.AlertDialogCreator
import app.dialog.AlertDialogFactory
import app.dialog.setButtonTextColors
import app.ids.StringResources

class RestartDialogPresenter(private val activity: AppCompatActivity, private val restartUseCase: BackActionNavigationUseCase) : RestartAuthenticationDialogUseCase {
    var dialog: AlertDialog? = null

    val dismissListener: (DialogInterface, Int) -> Unit = { dialog, _ ->
        dialog.dismiss()
    }

    val restartListener: (DialogInterface, Int) -> Unit = { dialog, _ ->
        restartUseCase.navigateAfterBackAction()
        dialog.dismiss()
    }

    override fun restartAuthentication() {
        // Each call replaces the stored reference, so cancelRestart dismisses only the most
        // recently created dialog.
        dialog = AlertDialogCreator.createAlertDialog(
            AlertDialogFactory.buildAlertDialog(activity, StringResources.restartDialogTitle, StringResources.restartDialogMessage, StringResources.restartDialogCancel,
                StringResources.restartDialogConfirm, dismissListener, restartListener,))
        dialog?.show()
        // Runs after show() because the dialog's buttons are not available before it is shown.
        dialog?.setButtonTextColors(activity)
    }

    override fun cancelRestart() {
        dialog?.dismiss()
    }
}
