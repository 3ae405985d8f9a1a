/*
 * Guides the user through a series of document angle hints and then into capture mode, driven by
 * the detection results passed to onDetectionResult. For an AngleDetected state, the code logs the
 * model and restarts detection. It then fades out the current hint, asks the use case's
 * advanceModel() for the next model, and shows that model's image through onAngleDetected, which
 * re-enables detection from its completion callback. Reaching CAPTURE sets captureActive and shows
 * the shutter, while SESSION_TIME_OUT raises a non-cancelable dialog that marks the session as
 * timed out. resetCaptureState returns the models and views to the alignment stage, and
 * isCaptureActive exposes the shared flag to callers.
 */
package capture.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import app.ids.StringResources
import app.ids.StyleRes
import app.results.ui.fadeInWithCallback
import app.results.ui.fadeOut
import jalsarel.JalsaRelState
import app.gallaza.main.GallazaMainViewModel as MainViewModel
import cropping.CameraCroppingViewModel
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.DocumentJalsaRelModelEnum

internal class DocumentCaptureOverlay(
    private val context: Context,
    private val takePhotoFabIconV2: ImageView,
    private val takePhotoFabV2: ImageView,
    private val documentDescription: TextView?,
    private val customShape: View?,
    private val imageView: ImageView,
    private val switchLensButtonV2: AppCompatImageView?,
    private val gallazaMainViewModel: MainViewModel,
    private val cameraCroppingViewModel: CameraCroppingViewModel,
) {
    /**
     * Only showCaptureState sets this flag and only resetCaptureState clears it; callers read it
     * through isCaptureActive.
     */
    private var captureActive = false

    private fun showAlertDialog(activity: FragmentActivity?) {
        // With a null activity no dialog can be shown, so the timeout is dropped and the session
        // is not marked as timed out.
        if (activity == null) {
            return
        }

        AlertDialog.Builder(activity, StyleRes.alert_dialog_theme).apply {
            setTitle(activity.getString(StringResources.session_timeout_title))
            setMessage(activity.getString(StringResources.session_timeout_message))
            setPositiveButton(activity.getString(StringResources.session_timeout_button)) { dialog, _ ->
                onAlertConfirmed(activity, dialog)
            }
        }.create().apply {
            // The dialog is shown before the button is styled because getButton only returns the
            // positive button after show; the safe call covers a null button.
            show()
            // Because the dialog cannot be cancelled, back presses and outside taps cannot close
            // it, so the positive button is the only way out and it leads to acknowledge.
            setCancelable(false)
            getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(activity, ColorRes.dialog_positive_button),
            )
        }
    }

    private fun onAlertConfirmed(
        activity: FragmentActivity,
        dialog: DialogInterface,
    ) {
        // runOnUiThread runs the block at once when the click already arrives on the UI thread,
        // and otherwise posts it there.
        activity.runOnUiThread {
            acknowledge(dialog)
        }
    }

    private fun acknowledge(dialog: DialogInterface) {
        // The view model's timeout flag is raised before the dialog closes.
        gallazaMainViewModel.setSessionTimedOut(true)
        dialog.dismiss()
    }

    private fun showErrorOnUi(activity: FragmentActivity) {
        showAlertDialog(activity)
    }

    private fun showCaptureState() {
        captureActive = true
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(DrawableResourceIds.angle_capture)
        documentDescription?.text = context.getString(StringResources.capture_description)
        customShape?.visibility = View.VISIBLE
        takePhotoFabIconV2.visibility = View.VISIBLE
        takePhotoFabV2.visibility = View.VISIBLE
        // Detection is restarted so the use case keeps running while the capture hint is visible.
        gallazaMainViewModel.documentJalsaRelUseCase.startDetection()
        cameraCroppingViewModel.showIdleState()
    }

    /**
     * Sets the hint drawable for each corner or centre model and hands completion to
     * fadeInWithCallback instead of calling it directly. CAPTURE, MODEL_TIME_OUT and
     * SESSION_TIME_OUT call completion at once without a fade. A null or any other model does
     * nothing, so completion never runs, and in onDetectionResult that means enableDetection is
     * never called.
     */
    fun onAngleDetected(model: DocumentJalsaRelModelEnum?, completion: () -> Unit) {
        when (model) {
            DocumentJalsaRelModelEnum.BOTTOM_LEFT -> {
                imageView.setImageResource(DrawableResourceIds.angle_bottom_left)
                imageView.fadeInWithCallback {
                    completion()
                }
            }

            DocumentJalsaRelModelEnum.BOTTOM_RIGHT -> {
                imageView.setImageResource(DrawableResourceIds.angle_bottom_right)
                imageView.fadeInWithCallback { completion() }
            }

            DocumentJalsaRelModelEnum.TOP_RIGHT -> {
                imageView.setImageResource(DrawableResourceIds.angle_top_right)
                imageView.fadeInWithCallback { completion() }
            }

            DocumentJalsaRelModelEnum.TOP_LEFT -> {
                imageView.setImageResource(DrawableResourceIds.angle_top_left)
                imageView.fadeInWithCallback { completion() }
            }

            DocumentJalsaRelModelEnum.CENTER -> {
                imageView.setImageResource(DrawableResourceIds.angle_center)
                imageView.fadeInWithCallback { completion() }
            }

            // The overlay switches into capture state before completion runs, so detection is
            // re-enabled with the shutter already visible.
            DocumentJalsaRelModelEnum.CAPTURE -> {
                showCaptureState()
                completion()
            }

            DocumentJalsaRelModelEnum.MODEL_TIME_OUT -> {
                completion()
            }

            DocumentJalsaRelModelEnum.SESSION_TIME_OUT -> {
                completion()
            }

            else -> Unit
        }
    }

    fun onDetectionResult(
        result: JalsaRelState,
        activity: FragmentActivity?,
    ) {
        when (result) {
            is JalsaRelState.AngleDetected -> {
                gallazaMainViewModel.internalLoggingHandler.logEvent(
                    GallazaLoggingTypeEnum.JALSAREL.tag,
                    "Model Detected: ${result.model}",
                )

                // Both branches restart detection. The timeout branch skips advancing the model
                // and instead shows the dialog on the UI thread.
                if (result.model == DocumentJalsaRelModelEnum.SESSION_TIME_OUT) {
                    gallazaMainViewModel.documentJalsaRelUseCase.startDetection()
                    activity?.runOnUiThread { showErrorOnUi(activity) }
                } else {
                    gallazaMainViewModel.documentJalsaRelUseCase.startDetection()
                    // After the current hint fades out, show the next model and re-enable detection once it is shown
                    imageView.fadeOut {
                        // The model sequence moves forward once per detected angle. runOnUiThread
                        // keeps the view changes in onAngleDetected on the UI thread whatever
                        // thread the fade callback uses. If activity is null, the model still
                        // advances but no hint is shown and detection is not re-enabled.
                        val nextModel = gallazaMainViewModel.documentJalsaRelUseCase.advanceModel()
                        activity?.runOnUiThread {
                            onAngleDetected(nextModel) {
                                gallazaMainViewModel.documentJalsaRelUseCase.enableDetection()
                            }
                        }
                    }
                }
            }

            // No angle means no change to the overlay.
            JalsaRelState.NoAngleDetected -> Unit
        }
    }

    fun isCaptureActive(): Boolean = captureActive

    /**
     * initModels restarts the use case's model sequence, the hint image and frame are hidden, and
     * the text returns to alignment, while the shutter buttons stay visible.
     */
    fun resetCaptureState() {
        takePhotoFabV2.visibility = View.VISIBLE
        takePhotoFabIconV2.visibility = View.VISIBLE
        captureActive = false
        customShape?.visibility = View.INVISIBLE
        imageView.visibility = View.INVISIBLE
        gallazaMainViewModel.documentJalsaRelUseCase.initModels()
        cameraCroppingViewModel.showIdleState()
        documentDescription?.text = context.getString(StringResources.alignment_description)
    }

    /**
     * Runs while a shot is being taken. It hides the shutter and shows the capturing text but
     * leaves captureActive unchanged.
     */
    fun hideCaptureButtons() {
        takePhotoFabIconV2.visibility = View.INVISIBLE
        takePhotoFabV2.visibility = View.INVISIBLE
        documentDescription?.text = context.getString(StringResources.capturing_description)
    }

    /**
     * Hides the frame, the hint image and the lens switch without touching captureActive or the
     * description text.
     */
    fun hideOverlays() {
        customShape?.visibility = View.INVISIBLE
        imageView.visibility = View.INVISIBLE
        switchLensButtonV2?.visibility = View.INVISIBLE
    }
}
