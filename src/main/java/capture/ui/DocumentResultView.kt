/*
 * Shows the outcome of document analysis by observing the view model's analysis state once
 * observeState is called. Cancelled opens a non-cancelable progress dialog and fades out and
 * disables the result controls. Pending closes that dialog and shows an error dialog whose button
 * marks the state Dismissed and closes the SDK. Success writes Dismissed and closes the progress
 * dialog. Only the progress dialog is kept, so dismiss closes that one and never the error dialog.
 */
package capture.ui

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.document.state.DocumentUpdateState
import app.gallaza.main.GallazaMainViewModel as MainViewModel
import app.ids.ColorIds
import app.ids.ColorRes
import app.ids.LayoutRes
import app.ids.StringResources
import app.ids.StyleRes

internal class DocumentResultView(
    private val gallazaMainViewModel: MainViewModel,
    view: View,
    private val viewLayoutInflater: LayoutInflater,
    private val viewLifecycleOwner: LifecycleOwner,
    private val context: Context,
) {
    /**
     * Holds only the progress dialog created in showAnalyzingOverlay; the error dialog is never
     * stored here.
     */
    private var dialog: AlertDialog? = null

    private val retakePhotoButton: View = view.findViewById(ColorIds.photo_result_retake_photo)
    private val nextStepButton: Button = view.findViewById(ColorIds.photo_result_next_step)
    private val statusText: TextView? = view.findViewById(ColorIds.result_status_text)
    private val overlayView: View? = view.findViewById(ColorIds.result_overlay)
    private val resultCard: CardView? = view.findViewById(ColorIds.result_card)

    private fun dismissDialog() {
        // Does nothing when no progress dialog has been created yet.
        dialog?.cancel()
    }

    /**
     * The signature matches DialogInterface.OnClickListener so it can be passed as
     * ::onExitConfirmed, and which is unused. Dismissed is written before closeSdk, so observers
     * see the final state first.
     */
    private fun onExitConfirmed(dialog: DialogInterface, which: Int) {
        gallazaMainViewModel.documentAnalysisState().value = DocumentUpdateState.Dismissed
        gallazaMainViewModel.closeSdk()
        dialog.dismiss()
    }

    private fun onResultState(it: DocumentUpdateState?) {
        when (it) {
            is DocumentUpdateState.Cancelled -> showAnalyzingOverlay()
            is DocumentUpdateState.Pending -> showErrorDialog()
            is DocumentUpdateState.Success -> resetAndDismiss()
            // This class writes Dismissed itself after success or exit, so it must do nothing here
            // or it would react to its own update.
            DocumentUpdateState.Dismissed -> Unit
            null -> Unit
        }
    }

    private fun showErrorDialog() {
        // The progress dialog is closed first so the error dialog does not stack on top of it.
        dismissDialog()
        val alertBuilder = AlertDialog.Builder(context, StyleRes.alert_dialog_theme)
        alertBuilder.setTitle(context.resources.getString(StringResources.error_dialog_title))
        alertBuilder.setMessage(context.resources.getString(StringResources.error_dialog_message))
        alertBuilder.setPositiveButton(
            context.resources.getString(StringResources.error_dialog_button),
            ::onExitConfirmed
        )
        alertBuilder.create().apply {
            show()
            setCancelable(false)
            getButton(AlertDialog.BUTTON_POSITIVE)
                ?.setTextColor(ContextCompat.getColor(context, ColorRes.dialog_positive_button))
        }
    }

    private fun showAnalyzingOverlay() {
        val builder = AlertDialog.Builder(context, StyleRes.alert_dialog_theme)
        // The layout is inflated without a parent because the dialog supplies its own container.
        val inflater = viewLayoutInflater.inflate(LayoutRes.document_analysis_v2, null)
        builder.setView(inflater)
        dialog = builder.create()
        dialog?.setCancelable(false)
        dialog?.show()
        // Each button fades to transparent over 300 ms but is disabled at once, so it cannot be
        // tapped while fading or invisible.
        nextStepButton.animate()?.alpha(0f)?.setDuration(300)
        nextStepButton.isEnabled = false
        retakePhotoButton.animate()?.alpha(0f)?.setDuration(300)
        retakePhotoButton.isEnabled = false
        statusText?.animate()?.alpha(0f)?.setDuration(300)
        resultCard?.visibility = View.INVISIBLE
        overlayView?.visibility = View.INVISIBLE
    }

    private fun resetAndDismiss() {
        // Replacing Success with Dismissed means the observer runs again and ignores it, and a
        // later observer is not handed Success again.
        gallazaMainViewModel.documentAnalysisState().value = DocumentUpdateState.Dismissed
        dismissDialog()
    }

    fun observeState() {
        // Updates reach onResultState only while viewLifecycleOwner is active.
        gallazaMainViewModel.documentAnalysisState().observe(viewLifecycleOwner) { onResultState(it) }
    }

    fun dismiss() {
        dismissDialog()
    }
}
