/*
 * Shows two modal error dialogs on the host activity: one when a document is not found and one
 * when an MRZ is not found. Each dialog is inflated from its own layout with the dialog theme.
 * Each is kept in a field, so a request made while that dialog is showing is ignored, and
 * dismissDialogs can close both. Button handlers dismiss their dialog before running the caller's
 * callback. The MRZ back icon also routes through the main view model's back-action resolution.
 */
package app.results.ui

import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import app.identification.IdentificationResultsViewModel
import app.gallaza.main.GallazaMainViewModel
import app.ids.ColorIds
import app.ids.LayoutRes
import app.ids.StringIds
import app.ids.StringResources

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

import util.view.onSingleClick

class ErrorDialogManager(
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val resultViewModel: IdentificationResultsViewModel,
    private val layoutInflater: LayoutInflater,
    private val activity: AppCompatActivity
) {
    /**
     * Holds the last document-not-found dialog built, or null until one is shown.
     */
    private var docNotFoundDialog: AlertDialog? = null
    private var mrzNotFoundDialog: AlertDialog? = null
    /**
     * A dialog that was never created is null and is skipped.
     */
    fun dismissDialogs() {
        mrzNotFoundDialog?.dismiss()
        docNotFoundDialog?.dismiss()
    }

    fun showDocNotFoundDialog(response: String, continueButtonCallback: () -> Unit) {
        // Returns early while the previous dialog is still on screen, so quick repeated calls
        // don't stack dialogs. Once that dialog is dismissed, the next call builds a fresh one.
        if (docNotFoundDialog?.isShowing == true) return;
        val builder = AlertDialog.Builder(activity, StringIds.dialog_theme)
        val dialogView = layoutInflater.inflate(LayoutRes.dialog_doc_not_found, null)

        dialogView.findViewById<TextView>(ColorIds.dialog_doc_not_found_title).setText(activity.getString(StringResources.doc_not_found_title))
        // The results view model builds the description from the response text, the stored
        // document class's type and the session listener. getDocumentClass()!! throws if no
        // document class is stored.
        dialogView.findViewById<TextView>(ColorIds.dialog_doc_not_found_description).setText(resultViewModel.buildResultMessage(
            activity, response, gallazaMainViewModel.currentDocumentStore.getDocumentClass()!!.documentTypeData.enum, gallazaMainViewModel.identificationRegistrator?.getSessionListener())
        )
        dialogView.findViewById<Button>(ColorIds.button_doc_not_found_continue).setText(activity.getString(StringResources.doc_not_found_continue))
        // Dismisses first, so the dialog is already closed when the caller's callback runs.
        dialogView.findViewById<Button>(ColorIds.button_doc_not_found_continue).onSingleClick {
            docNotFoundDialog?.dismiss()
            continueButtonCallback()
        }

        builder.setView(dialogView)
        docNotFoundDialog = builder.create()
        // Non-cancelable, so neither the back key nor a touch outside closes it, and only the
        // continue button does.
        docNotFoundDialog?.setCancelable(false)
        docNotFoundDialog?.show()
    }

    /**
     * Follows the same guard, build and show steps as the document dialog, but its text comes only
     * from string resources and it offers a back icon as well as continue.
     */
    fun showMrzNotFoundDialog(continueButtonCallback: () -> Unit, retakeButtonCallback: () -> Unit) {
        if (mrzNotFoundDialog?.isShowing == true) return;
        val builder = AlertDialog.Builder(activity, StringIds.dialog_theme)
        val dialogView = layoutInflater.inflate(LayoutRes.dialog_mrz_not_found, null)

        dialogView.findViewById<TextView>(ColorIds.dialog_mrz_not_found_title).setText(activity.getString(StringResources.mrz_not_found_title))
        dialogView.findViewById<TextView>(ColorIds.dialog_mrz_not_found_description).setText(activity.getString(StringResources.mrz_not_found_description))
        dialogView.findViewById<Button>(ColorIds.button_mrz_not_found_continue).onSingleClick {
            mrzNotFoundDialog?.dismiss()
            continueButtonCallback()
        }
        // The back icon dismisses the dialog and resolves the back action. It then either clicks
        // the activity's back button, for CloseSDK, or lets the config loader navigate. Only after
        // that does it call retakeButtonCallback.
        dialogView.findViewById<AppCompatImageView>(ColorIds.imageview_mrz_not_found_back).onSingleClick {
            mrzNotFoundDialog?.dismiss()
            when (gallazaMainViewModel.handleCameraSessionBackActionUseCase.resolveBackAction()) {
                // Assumes the host activity is an GallazaMainActivity; any other activity throws
                // here.
                HandleBackActionFromCameraSessionEnum.CloseSDK -> (activity as GallazaMainActivity).backButton?.performClick()
                else -> (activity as GallazaMainActivity).configLoader.navigateAfterBackAction()
            }
            retakeButtonCallback()
        }
        builder.setView(dialogView)
        mrzNotFoundDialog = builder.create()
        mrzNotFoundDialog?.setCancelable(false)
        mrzNotFoundDialog?.show()
    }

}
