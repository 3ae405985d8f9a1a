/*
 * Delivers the finished callback once, guarded by the view model's responseEventOccurred flag. The
 * first showProgress() sets the flag and picks a delivery path. With immediate redirect,
 * onFinished runs synchronously. Otherwise it is posted to the handler and runs
 * SdkConfig.defaultTimeout milliseconds later. hideProgress() cancels a pending delayed delivery
 * but leaves the flag set, so a later showProgress() does not deliver again.
 */
package gallaza.flow

import android.os.Handler
import android.os.Looper
import app.gallaza.main.GallazaMainViewModel
import app.logging2.Logger
import sdk.core.SdkConfig

class GallazaSuccessHandler(
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val successHandler: Handler = Handler(Looper.getMainLooper())
) : StatusScreen {

    override fun showProgress() {
        // A second call only logs and returns, so onFinished is triggered at most once while the
        // flag stays true.
        if (gallazaMainViewModel.responseEventOccurred) {
            Logger.logError("handleGallazaSuccessEvent: responseEventOccured")
            return
        } else {
            gallazaMainViewModel.responseEventOccurred = true
        }

        handleSuccess()
    }

    private fun handleSuccess() {
        Logger.logError("onSuccessEvent:handleGallazaSuccess")

        // A null flowState counts as no immediate redirect and takes the delayed path.
        if (gallazaMainViewModel.flowState?.isImmediateRedirect() == true) {
            deliverSuccessSync()
            return
        }

        dispatchSuccess()
    }

    private fun dispatchSuccess() {
        postSuccessCallback()
    }

    private fun postSuccessCallback() {
        // The timeout is converted to Long, since postDelayed takes milliseconds as a Long.
        successHandler.postDelayed(
            { deliverSuccessAsync() },
            SdkConfig.defaultTimeout.toLong()
        )
    }

    private fun deliverSuccessSync() {
        Logger.logError("onSuccessEvent:returnSDKSuccessCallbackSync")
        notifySuccess()
    }

    private fun notifySuccess() {
        gallazaMainViewModel.callbacksHandlingUseCase.onFinished()
    }

    private fun deliverSuccessAsync() {
        Logger.logError("onSuccessEvent:returnSDKSuccessCallbackAsync")
        gallazaMainViewModel.callbacksHandlingUseCase.onFinished()
    }

    override fun hideProgress() {
        // A null token removes every pending callback and message on this handler, not only the
        // success callback.
        successHandler.removeCallbacksAndMessages(null)
    }
}
