package gallaza.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import app.ids.ColorIds
import app.ids.LayoutRes
import app.ids.StringIds
import app.gallaza.main.GallazaMainViewModel
import photoupload.PhotoUploadErrorState
import photoupload.PhotoUploadResult
import app.results.ui.ErrorMessageLocalizer
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import livedata.event.EventObserver2
import sdk.core.Navigator
import util.view.setOnSingleClickListener
import java.util.Locale

/**
 * Manages the loading and blur result dialogs shown while a photo is analysed.
 */
class BlurResultDialogController(
    private val context: Context,
    private val viewLifecycleOwner: LifecycleOwner,
    private val layoutInflater: LayoutInflater,
    private val gallazaMainViewModel: GallazaMainViewModel,
) {

    private var loadingDialog: AlertDialog? = null
    private var resultDialog: AlertDialog? = null

    // MARK: - Lifecycle

    /** Dismisses the result and loading dialogs, if any. */
    fun dismissDialogs() {
        resultDialog?.dismiss()
        loadingDialog?.dismiss()
    }

    // MARK: - State Observation

    /**
     * Starts observing the photo upload's result ([GallazaMainViewModel.photoUploadResultEvent]) and
     * its error ([GallazaMainViewModel.photoUploadErrorState]) to show/hide the blur result dialogs.
     *
     * @param onNextClick Called with [SkipAnalysisEnum.Skip] when the user continues from the result
     *   dialog, or with [SkipAnalysisEnum.Success] once the upload succeeded.
     * @param onRetakeClick Called when the user taps the retake button on the blur result dialog.
     */
    fun observeState(
        onNextClick: (SkipAnalysisEnum) -> Unit,
        onRetakeClick: () -> Unit,
    ) {
        gallazaMainViewModel.photoUploadResultEvent().observe(viewLifecycleOwner, EventObserver2 { state ->
            when (state) {
                PhotoUploadResult.Loading -> showLoadingDialog()
                PhotoUploadResult.Success -> {
                    loadingDialog?.dismiss()
                    onNextClick(SkipAnalysisEnum.Success)
                }
            }
            // The event is consumed after both Loading and Success, so navigation state is cleared
            // whichever branch ran.
            Navigator.consume(Unit)
        })

        // A null value is ignored; the retake and continue handlers set it to null so the same
        // failure does not reopen the dialog when the observer fires again.
        gallazaMainViewModel.photoUploadErrorState().observe(viewLifecycleOwner) { event ->
            event?.let {
                if (it is PhotoUploadErrorState.Error) {
                    loadingDialog?.dismiss()
                    showResultDialog(it.errorMessage, it.canContinue, onNextClick, onRetakeClick)
                }
                Navigator.consume(Unit)
            }
        }
    }

    // MARK: - Dialogs

    private fun showLoadingDialog() {
        // Guards against stacking a second loading dialog when Idle is emitted more than once.
        if (loadingDialog?.isShowing == true) return

        val builder = AlertDialog.Builder(context, StringIds.dialogTheme)
        builder.setView(layoutInflater.inflate(LayoutRes.blurLoadingV2, null))
        loadingDialog = builder.create()
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    private fun showResultDialog(
        errorMessage: ErrorMessage?,
        canContinue: Boolean?,
        onNextClick: (SkipAnalysisEnum) -> Unit,
        onRetakeClick: () -> Unit,
    ) {
        // While a result dialog is visible, later failures are dropped, keeping its original
        // message and buttons.
        if (resultDialog?.isShowing == true) return

        val builder = AlertDialog.Builder(context, StringIds.dialogTheme)
        val blurResultDialogView = layoutInflater.inflate(LayoutRes.blurResultV2, null)

        val errorMessageText = blurResultDialogView.findViewById<TextView>(ColorIds.glareBlurTitle)
        val buttonContinue = blurResultDialogView.findViewById<Button>(ColorIds.buttonGlareBlurContinue)
        // Hidden by default so it only appears when the result explicitly allows continuing; a
        // null canContinue counts as false.
        buttonContinue.visibility = View.INVISIBLE
        val retakePhotoImage =
            blurResultDialogView.findViewById<AppCompatImageView>(ColorIds.blurResultRetakePhoto)

        // With a null error message the layout's own title text is left in place.
        errorMessage?.let { errorMessageText.text = formatErrorMessage(it) }

        if (canContinue == true) {
            buttonContinue.visibility = View.VISIBLE
            buttonContinue.setOnSingleClickListener {
                // Clearing the result before dismissing keeps a later re-observation from showing
                // this failure again.
                gallazaMainViewModel.photoUploadErrorState().value = null
                resultDialog?.dismiss()
                onNextClick(SkipAnalysisEnum.Skip)
            }
        }

        retakePhotoImage.setOnSingleClickListener {
            gallazaMainViewModel.photoUploadErrorState().value = null
            resultDialog?.dismiss()
            onRetakeClick()
        }

        builder.setView(blurResultDialogView)
        resultDialog = builder.create()
        resultDialog?.setCancelable(false)
        resultDialog?.show()
    }

    /**
     * Returns a localised, user-facing string for [errorMessage] using the locale selected in the
     * SDK settings, falling back to the device language.
     */
    private fun formatErrorMessage(errorMessage: ErrorMessage): String {
        // selectedLocale wins when set; otherwise the device language code, such as "en", is used.
        val language = gallazaMainViewModel.gallazaSettings.selectedLocale
            ?: Locale.getDefault().language
        return ErrorMessageLocalizer.localize(language, errorMessage)
    }
}
