/*
 * Shows a non-cancelable dialog that describes a face session result. When its button is pressed,
 * the flow controller reacts according to the screen that started the session.
 * handleZoomSessionResult maps the session status to a message, builds and shows the dialog, and
 * tints its button. handleDialogAction runs when the button is pressed.
 */
package gallaza.flow

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.gallaza.main.GallazaMainViewModel
import app.ids.ColorRes
import app.ids.StringIds
import app.ids.StringResources
import app.session2.FaceTecCustomizationFactory
import com.facetec.sdk.FaceTecSessionResult
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import sdk.core.exhaustive
import app.flow.GallazaFlowController

class ZoomResultDialogPresenter(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val zoomIdCheckUseCaseProvider: GallazaFlowController,
) : ZoomSessionResultHandler {

    private fun handleDialogAction(
        zoomInitializationParentVC: ZoomIdCheckInitializationParentVC,
        dialog: DialogInterface,
    ) {
        // SplashScreen, CountrySelection and IdentificationResults pass the screen to
        // flowDelegate.onDialogAction before dismissing. DocumentsSelection and ConfirmationView
        // only dismiss, so the flow is left as it is.
        when (zoomInitializationParentVC) {
            ZoomIdCheckInitializationParentVC.SplashScreen -> {
                zoomIdCheckUseCaseProvider.flowDelegate.onDialogAction(zoomInitializationParentVC)
                dialog.dismiss()
            }

            ZoomIdCheckInitializationParentVC.CountrySelection -> {
                zoomIdCheckUseCaseProvider.flowDelegate.onDialogAction(zoomInitializationParentVC)
                dialog.dismiss()
            }

            ZoomIdCheckInitializationParentVC.DocumentsSelection -> {
                dialog.dismiss()
            }

            ZoomIdCheckInitializationParentVC.ConfirmationView -> {
                dialog.dismiss()
            }
            ZoomIdCheckInitializationParentVC.IdentificationResults -> {
                zoomIdCheckUseCaseProvider.flowDelegate.onDialogAction(zoomInitializationParentVC)
                dialog.dismiss()
            }
        }.exhaustive
    }

    override fun handleZoomSessionResult(
        zoomSessionResult: FaceTecSessionResult,
        zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC
    ) {
        val statusString = zoomSessionResult.status
        // The mapped value is a string resource id, which is resolved below as the dialog message.
        val sessionStatus =
            FaceTecCustomizationFactory.mapSessionStatus(statusString)

        val builder = AlertDialog.Builder(activity, StringIds.alertDialogTheme)
        builder.setTitle(activity.resources.getString(StringResources.zoomResultTitle))
        builder.setMessage(activity.resources.getString(sessionStatus))
        builder.setPositiveButton(activity.resources.getString(StringResources.zoomResultButton)) {
            dialog, which -> handleDialogAction(zoomIdCheckInitializationParentVC, dialog)
        }

        val dialog = builder.create()
        dialog.show()
        // Once cancelable is off, back presses and outside taps no longer close the dialog, so
        // only the positive button does.
        dialog.setCancelable(false)

        // getButton returns null until the dialog has been shown, which is why the tint is applied
        // after show. The safe call skips the tint if no button exists.
        val dialogButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        dialogButton?.setTextColor(
                ContextCompat.getColor(activity, ColorRes.dialogButtonText)
        )
    }
}
