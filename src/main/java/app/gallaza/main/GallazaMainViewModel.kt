/*
 * Runs NFC document reading on a background coroutine and hands the outcome to the main thread,
 * where it becomes either an error dialog or a new Event2 in nfcReadingResult. A separate
 * coroutine waits five seconds and then shows the activity's connection warning if the
 * no-connection flag is still true. The private builders return callbacks: one posts a saved image
 * path and then calls onImageSaved for a given capture step, and the other picks between provider
 * login and continuing the MFA flow. The logging handler and initial loading data are created
 * lazily, on first access.
 */
package app.gallaza.main

import android.nfc.tech.IsoDep
import app.model.InitialLoadingData
import capture.CaptureStep
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingHandlerUseCase
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel
import com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel.NFCReadingResult
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodEnum
import error.messages.ErrorMessageProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.event.Event2

class GallazaMainViewModel {

    /**
     * Resolved from the GallazaController singleton on first access, not when the view model is
     * constructed.
     */
    private val gallazaLoggingHandler: GallazaLoggingHandlerUseCase by lazy {
        GallazaController.getInstance().gallazaLoggingHandler
    }

    private val initialLoadingData: InitialLoadingData by lazy {
        InitialLoadingData()
    }

    fun launchNFCReading(isoDep: IsoDep, keyValues: NFCReadingKeyValuesModel) {
        // Each call creates a new scope, so nothing in this class cancels the read once it has
        // started.
        CoroutineScope(Dispatchers.IO).launch {
            // The launching coroutine scope is passed as the last argument, so the use case runs
            // inside this coroutine's scope.
            val result = nfcReadingUseCase.execute(
                gallazaSettings.authToken,
                isoDep,
                keyValues,
                internalLoggingHandler,
                this
            )
            // Switches to the main thread because LiveData value assignment and dialog display
            // must happen there.
            withContext(Dispatchers.Main) {
                // The not-implemented result is shown as a dialog only and is never posted to
                // nfcReadingResult observers.
                if (result == NFCReadingResult.NFCReadingNotImplemented) {
                    errorHandler.errorDialogs.show(ErrorMessageProvider.nfcReadingNotImplementedError())
                } else {
                    nfcReadingResult.value = Event2(result)
                }
            }
        }
    }

    // After five seconds, notifies the activity if the connection flag is still set.
    fun startInternetConnectionCounting(activity: GallazaActivity) {
        CoroutineScope(Dispatchers.IO).launch {
            delay(5000L)
            // The flag is checked only once; a null value or false counts as connected, so no
            // warning is shown.
            if (noInternetConnection.value?.peekContent() == true) {
                withContext(Dispatchers.Main) {
                    activity.connectionWarning.show()
                }
            }
        }
    }

    /**
     * The step is captured when the callback is built, so each path it receives is reported
     * against that same step.
     */
    private fun imagePathHandler(step: CaptureStep): (String) -> Unit = { path ->
        savedImagePath.value = Event2(path)
        onImageSaved(step)
    }

    private fun mfaMethodHandler(mfaMethod: String, activity: GallazaMainActivity): () -> Unit = {
        if (mfaMethod == MFAMethodEnum.MFA_RESPONSE_CODE_METHOD.value) {
            // The credentials are force-unwrapped, so they must be set before the response-code
            // method is chosen, otherwise this throws.
            providerLoginController.login(providerSession.credentials!!, activity)
        } else {
            continueMfaFlow(activity)
        }
    }
}
