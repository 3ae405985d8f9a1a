/*
 * Recolours the negative and positive buttons of an AlertDialog from colour resources.
 */
package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.ids.ColorRes

/**
 * getButton returns null until the dialog has been shown, so this must run after show().
 */
internal fun AlertDialog.setButtonTextColors(context: Context) {
    getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, ColorRes.negativeButtonTextColor))
    getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, ColorRes.positiveButtonTextColor))
}
