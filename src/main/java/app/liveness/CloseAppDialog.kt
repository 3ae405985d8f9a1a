/*
 * Shows a confirmation dialog about closing the face authentication flow. show builds the dialog
 * through AlertDialogFactory and AlertDialogCreator, stores it, displays it and then recolours its
 * buttons. The first action passed in only dismisses the dialog, while the second calls
 * subscribeToCancel on the hosting activity's payloadBuilder.
 */
package app.liveness

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.dialog.AlertDialogCreator
import app.dialog.AlertDialogFactory
import app.dialog.setButtonTextColors
import app.ids.StringResources
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import gallaza.flow.CloseAppAlertDialogUseCase

class CloseAppDialog(private val activity: AppCompatActivity) : CloseAppAlertDialogUseCase {
    /**
     * Only set once show runs; reading it before then throws.
     */
    lateinit var closeAppAlertDialog: AlertDialog

    val dismissAction: (dialogInterface: DialogInterface, int: Int) -> Unit =
        { dialog: DialogInterface, _: Int -> dialog.dismiss() }
    /**
     * Requires the dialog's activity to be a FaceAuthenticationActivity; with any other activity
     * this cast throws when the button is pressed.
     */
    val closeAction: (dialogInterface: DialogInterface, int: Int) -> Unit =
        { _: DialogInterface, _: Int -> (activity as FaceAuthenticationActivity).payloadBuilder.subscribeToCancel() }

    override fun show() {
        closeAppAlertDialog = AlertDialogCreator.createAlertDialog(
            AlertDialogFactory.buildAlertDialog(
                activity,
                StringResources.closeAppDialogTitle,
                StringResources.closeAppDialogMessage,
                StringResources.closeAppDialogCancel,
                StringResources.closeAppDialogConfirm,
                dismissAction,
                closeAction
            )
        )
        closeAppAlertDialog.show()
        // Runs after show because AlertDialog creates its buttons only once it is shown.
        closeAppAlertDialog.setButtonTextColors(activity)
    }
}
