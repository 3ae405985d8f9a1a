/*
 * Returns an AlertDialog.Builder without creating or showing the dialog. The builder uses the
 * given theme, sets the title and message when present, and adds positive and negative buttons
 * whose clicks are forwarded to the given lambdas.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.ids.StringIds

internal object AlertDialogFactory {

    fun buildAlertDialog(
        context: Context,
        titleRes: Int?,
        messageRes: Int?,
        positiveButtonTextRes: Int?,
        negativeButtonTextRes: Int?,
        positiveActionListener: (dialog: DialogInterface, which: Int) -> Unit,
        negativeActionListener: (dialog: DialogInterface, which: Int) -> Unit,
    ): AlertDialog.Builder {
        val builder = AlertDialog.Builder(context, StringIds.alertDialogTheme)


        // Null resource ids leave the title or message unset.
        titleRes?.let { builder.setTitle(it) }
        messageRes?.let { builder.setMessage(it) }

        // A null text id gives a null label, and AlertDialog hides a button whose text is empty.
        builder.setPositiveButton(positiveButtonTextRes?.let { context.getString(it) }) { di, i ->
            positiveActionListener.invoke(di, i)
        }
        builder.setNegativeButton(negativeButtonTextRes?.let { context.getString(it) }) { di, i ->
            negativeActionListener.invoke(di, i)
        }

        // Returned unbuilt so callers can adjust it before create().
        return builder
    }
}
