/*
 * Handles SDK errors for the main view model in one of three ways: save an existing identification
 * result, ignore a repeated error, or log the error and finish through the callbacks use case.
 * onError checks for a stored authentication result first, then the responseEventOccurred flag,
 * which it sets so that only the first later error goes on to logging. Finishing is immediate for
 * an immediate-redirect flow whose session has ended. Otherwise it is posted on the handler after
 * SdkConfig.timeout. onComplete removes every pending post from that handler.
 */
package gallaza.flow

import android.os.Handler
import android.os.Looper
import app.gallaza.main.GallazaMainViewModel
import app.logging2.Logger
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import error.messages.ErrorMessageProvider
import sdk.core.SdkConfig

class GallazaErrorHandler(
    private val viewModel: GallazaMainViewModel,
    private val errorHandler: Handler = Handler(Looper.getMainLooper()),
) : SdkEventListener {

    override fun onError(error: GallazaError) {
        // A stored result takes priority over the error: it is saved even when an earlier error
        // has already set the flag.
        if (viewModel.authenticationResult().value != null) {
            Logger.logError("handleGallazaErrorEvent: savedIdentificationResultResponse!=null")
            saveResultAndFinish(error)
            return
        }

        if (viewModel.responseEventOccurred) {
            Logger.logError("handleGallazaErrorEvent: responseEventOccured is occured")
            return
        }
        viewModel.responseEventOccurred = true
        logAndHandleError(error)
    }

    override fun onComplete() {
        errorHandler.removeCallbacksAndMessages(null)
    }

    private fun returnSyncErrorCallback() {
        Logger.logError("handleGallazaErrorEvent: returnSDKErrorCallbackSync")
        viewModel.callbacksHandlingUseCase.onFinished()
    }

    private fun returnAsyncErrorCallback() {
        Logger.logError("handleGallazaErrorEvent: returnSDKErrorCallbackAsync")
        viewModel.callbacksHandlingUseCase.onFinished()
    }

    /**
     * Returns `false` for error identifiers that are not logged as error events.
     */
    private fun isReportableError(errorId: String?): Boolean {
        // Token, assertion and too-many-reattempts errors still finish the flow; they are only
        // left out of error-event logging.
        return errorId != ErrorMessageProvider.tokenNotValidError &&
                errorId != ErrorMessageProvider.assertionError &&
                errorId != ErrorMessageProvider.tooManyReattempts
    }

    private fun logAndHandleError(gallazaError: GallazaError) {
        Logger.logError("handleGallazaErrorEvent: handleGallazaError")

        if (isReportableError(gallazaError.gallazaErrorResponse.identifier)) {
            viewModel.internalLoggingHandler.logEvent(
                GallazaLoggingTypeEnum.ERROREVENT.tag,
                gallazaError.gallazaErrorResponse.message ?: "",
                Throwable(gallazaError.gallazaErrorResponse.message.toString()),
            )
        }

        if (viewModel.flowState?.isImmediateRedirect() == true &&
            viewModel.identificationResultsService.isSessionEnded(
                gallazaError.gallazaErrorResponse
            )
        ) {
            returnSyncErrorCallback()
        } else {
            postDelayedErrorCallback(gallazaError)
        }
    }

    private fun saveResultAndFinish(error: GallazaError) {
        if (error.terminateWithoutWaitingResult) {
            viewModel.setFinishWithoutResult(true)
        }
        Logger.logEvent("gallazaError", "savedIdentificationResultResponsenotnull")
        viewModel.saveIdentificationResult(viewModel.authenticationResult().value!!)
    }

    private fun postDelayedErrorCallback(error: GallazaError) {
        if (error.terminateWithoutWaitingResult) {
            viewModel.setFinishWithoutResult(true)
        }

        // Zero seconds keeps the current SdkConfig timeout; any other value is applied before the
        // delay is read below.
        if (error.seconds != 0) {
            SdkConfig.setTimeoutSafely(error.seconds)
        }
        errorHandler.postDelayed({
            returnAsyncErrorCallback()
        }, SdkConfig.timeout.toLong())
    }
}
