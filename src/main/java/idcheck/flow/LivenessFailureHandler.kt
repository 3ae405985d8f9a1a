/*
 * Handles a generic liveness failure by closing the loading dialog and passing a
 * too-many-reattempts GallazaError to the main view model. The error code and its localized text
 * both come from ErrorMessageProvider, and the text is resolved against the activity.
 */
package idcheck.flow

import androidx.appcompat.app.AppCompatActivity
import app.gallaza.main.GallazaMainViewModel as MainViewModel
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import error.messages.ErrorMessageProvider

internal class LivenessFailureHandler(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: MainViewModel,
    private val livenessIdCheckAlertUseCase: LoadingDialogController
) : GenericErrorHandler {
    override fun showGenericError() {
        // The dialog is dismissed before the error is handed on; a null dialog is skipped.
        livenessIdCheckAlertUseCase.dialog?.dismiss()

        // Reports the too-many-reattempts error with its localized message; true and 1200 are
        // passed through to handleGallazaError unchanged.
        gallazaMainViewModel.handleGallazaError(
            GallazaError(
                GallazaErrorResponse(
                    ErrorMessageProvider.tooManyReattempts,
                    ErrorMessageProvider.getErrorMessage(
                        activity,
                        ErrorMessageProvider.tooManyReattempts
                    )
                ), true, 1200
            )
        )
    }
}
