/*
 * Builds a non-cancelable loading dialog from an inflated layout and keeps the latest one in
 * dialog.
 */
package idcheck.flow

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ids.LayoutRes
import app.ids.StringIds

internal class LoadingDialogControllerImpl(
    private val activity: AppCompatActivity,
    private val layoutInflater: LayoutInflater
) :
    LoadingDialogController {
    override var dialog: AlertDialog? = null

    override fun showLoading() {
        // A dialog already on screen is kept, so repeated calls do not stack dialogs. A dismissed
        // dialog is replaced by a new instance.
        if (this.dialog?.isShowing == true) return

        val builder = AlertDialog.Builder(activity, StringIds.loadingDialogTheme)
        val view = layoutInflater.inflate(LayoutRes.loadingDialogLayout, null)
        builder.setView(view)
        this.dialog = builder.create()
        // Back presses and outside taps leave the dialog open until it is dismissed in code.
        this.dialog?.setCancelable(false)
        this.dialog?.show()
    }

    override fun dismissLoading() {
        dialog?.dismiss()
    }
}
