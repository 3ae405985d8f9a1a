/*
 * Thin wrapper that turns a configured AlertDialog builder into a dialog.
 */
package app.dialog

import androidx.appcompat.app.AlertDialog

internal object AlertDialogCreator {
    fun createAlertDialog(builder: AlertDialog.Builder): AlertDialog {
        return builder.create()
    }
}
