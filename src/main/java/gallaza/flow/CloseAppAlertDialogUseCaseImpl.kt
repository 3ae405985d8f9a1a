/*
 * Builds and shows a two-button dialog for leaving the SDK, using titles and texts from
 * StringResources. The cancel button only dismisses the dialog. The confirm button posts the
 * exit-dialog event when additional support is enabled, and otherwise closes the SDK. Each show()
 * builds a new dialog and stores it, replacing the earlier reference.
 */
package gallaza.flow

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.dialog.AlertDialogCreator
import app.dialog.AlertDialogFactory
import app.dialog.setButtonTextColors
import app.gallaza.main.GallazaMainViewModel
import app.ids.StringResources
import livedata.event.Event2 as Event

class CloseAppAlertDialogUseCaseImpl(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: GallazaMainViewModel
) : CloseAppAlertDialogUseCase {
    
    val dismissListener: (DialogInterface, Int) -> Unit = { dialog: DialogInterface, _: Int ->
        dialog.dismiss()
    }

    /**
     * Reading this before the first show() throws UninitializedPropertyAccessException.
     */
    lateinit var closeAppAlertDialog: AlertDialog

    /**
     * A null flowState counts as support disabled, so the SDK closes directly.
     */
    val confirmListener: (DialogInterface, Int) -> Unit = { _: DialogInterface, _: Int ->
        if (gallazaMainViewModel.flowState?.isAdditionalSupportEnabled() == true) {
            gallazaMainViewModel.exitDialogEvent().value = Event(true)
        } else {
            gallazaMainViewModel.closeSdk()
        }
    }

    override fun show() {
        closeAppAlertDialog = AlertDialogCreator.createAlertDialog(
            AlertDialogFactory.buildAlertDialog(
                activity,
                StringResources.closeAppDialogTitle,
                StringResources.closeAppDialogMessage,
                StringResources.closeAppDialogCancelText,
                StringResources.closeAppDialogConfirmText,
                dismissListener,
                confirmListener
            )
        )
        closeAppAlertDialog.show()
        // Button colours are set after show(), because an AlertDialog creates its buttons only
        // when it is shown.
        closeAppAlertDialog.setButtonTextColors(activity)
    }
}
