/*
 * Drives the liveness screen: it fetches a session token, launches a FaceTec session with it, and
 * reacts to the session states published by LivenessViewModel. observeState registers the result
 * listener, shows a non-cancellable loading dialog and asks for a token. Each token posted back
 * launches a session 50 ms later unless the device is locked out. The state observer is reattached
 * to the activity before every launch and retry, and onLivenessStateChanged forwards states,
 * schedules automatic retries, reports final failure or starts face authentication, resetting
 * handled states to NotInitialized.
 */
package app.liveness

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.faceauth.FaceAuthViewModel
import app.ids.ColorRes
import app.ids.LayoutRes
import app.ids.StringIds
import app.ids.StringResources
import app.gallaza.main.GallazaMainViewModel
import app.liveness.ui.LivenessSessionProcessor
import app.liveness.ui.LivenessView
import app.liveness2.LivenessSessionState
import app.listeners.CompletionListener
import app.listeners.ResultListener
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import com.facetec.sdk.FaceTecSessionActivity
import com.facetec.sdk.FaceTecSessionStatus
import com.gallaza.gallazaSdk.api.logging.GallazaSDKLoggingSettings
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.liveness.data.models.FaceTecError
import liveness.LivenessViewModel
import livedata.event.Event2
import livedata.event.EventObserver2

/**
 * Presents liveness session UI and state changes.
 */
internal class LivenessFlowPresenter(
    private val activity: AppCompatActivity,
    private val livenessesViewModel: LivenessViewModel,
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val faceAuthenticationViewModel: FaceAuthViewModel,
    private val handleZoomSDKCallbackUseCase: LivenessSessionProcessor,
    private val livenessRetryHandler: Handler = Handler(Looper.getMainLooper()),
    private val layoutInflater: LayoutInflater
) : LivenessView {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Receives every forwarded session state; cleared by showProgress, after which states are no
     * longer forwarded.
     */
    private var uiListener: ResultListener? = null
    /**
     * Dialog with the checkLoadingV2 layout, shown by closeScreen and dismissed by
     * showInstructions.
     */
    private var loadingDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null

    private val uiStateObserver = Observer<LivenessSessionState> { t ->
        onLivenessStateChanged(t)
    }

    /**
     * A CompletionListener is told it has completed at once, before any token is fetched or any
     * state arrives.
     */
    override fun observeState(viewLifecycleOwner: LifecycleOwner, listener: ResultListener) {
        uiListener = listener
        if (listener is CompletionListener) {
            listener.onCompleted()
        }

        closeScreen()

        // state for liveness session
        observeSessionToken(viewLifecycleOwner)
        livenessesViewModel.fetchSessionToken()
    }

    /**
     * Besides clearing the listener, dismisses the error dialog and, through showInstructions, the
     * loading dialog.
     */
    override fun showProgress() {
        uiListener = null
        mainHandler.removeCallbacksAndMessages(true)
        errorDialog?.dismiss()
        showInstructions()
    }

    override fun hideProgress() {
        errorDialog?.dismiss()
    }

    override fun showInstructions() {
        loadingDialog?.dismiss()
    }

    override fun closeScreen() {
        // Returns early while a loading dialog is up, so repeated calls never stack dialogs;
        // otherwise the field is replaced by the new dialog.
        if (loadingDialog?.isShowing == true) {
            return
        }
        val builder = AlertDialog.Builder(
            activity,
            StringIds.alertDialogTheme
        )
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(
            LayoutRes.checkLoadingV2,
            null
        )
        builder.setView(dialogLayout)
        val dialog = builder.create()
        loadingDialog = dialog
        // Back presses and outside touches cannot close it; only showInstructions or showProgress
        // dismiss it.
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun showMessage(messageId: Int) {
        // While an error dialog is showing, further messages are dropped rather than queued.
        if (errorDialog?.isShowing == true) return
        val errorTitle: String = activity.resources.getString(StringResources.errorDialogTitle)
        val errorMessage: String = activity.resources.getString(messageId)
        val errorMessageButton: String = activity.resources.getString(StringResources.errorDialogButton)
        val builder = AlertDialog.Builder(activity, StringIds.alertDialogTheme)
        builder.setTitle(errorTitle)
        builder.setMessage(errorMessage)
        builder.setPositiveButton(errorMessageButton) { dialog, _ ->
            dismissAndRetry(dialog)
        }
        val dialog = builder.create()
        errorDialog = dialog
        dialog.show()
        // With cancelling off, the button is the only way out, and pressing it always leads to a
        // retry.
        dialog.setCancelable(false)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
            ContextCompat.getColor(
                activity,
                ColorRes.errorDialogButtonText
            )
        )
    }

    private fun observeSessionToken(owner: LifecycleOwner) {
        // Each delivered token is launched 50 ms later on the main looper instead of inside the
        // observer callback.
        livenessesViewModel.sessionTokenEvents.observe(owner, EventObserver2 { sessionToken ->
            mainHandler.postDelayed({ launchFaceTecSession(sessionToken) }, 50L)
        })
    }

    /**
     * Launch the FaceTec session with the session token.
     *
     * @param sessionToken The session token to use for the session.
     */
    private fun launchFaceTecSession(sessionToken: String) {
        // A locked-out device gets a LOCKED_OUT error event and no session; the awaiting flag and
        // the state observer are left untouched.
        if (FaceTecSDK.getStatus(activity) == FaceTecSDKStatus.DEVICE_LOCKED_OUT) {
            livenessesViewModel.errorEvents.setValue(
                Event2(FaceTecError.FaceTecStatus(FaceTecSessionStatus.LOCKED_OUT))
            )
            return
        }

        resetUiStateObserver()
        gallazaMainViewModel.handleErrorUseCase.setAwaitingFinish(true)

        FaceTecSessionActivity.createAndLaunchSession(
            activity as FaceAuthenticationActivity,
            handleZoomSDKCallbackUseCase,
            sessionToken
        )
    }

    private fun dismissAndRetry(dialog: DialogInterface) {
        dialog.dismiss()
        // Resets the liveness component held by the DI provider before the retry is scheduled.
        gallazaMainViewModel.diProvider.livenessComponent.reset()
        scheduleLivenessRetry()
    }

    private fun resetUiStateObserver() {
        // Removing first keeps a single registration; re-adding makes LiveData redeliver the
        // current value, which is why handled states are replaced by NotInitialized.
        livenessesViewModel.sessionResponses.removeObserver(uiStateObserver)
        livenessesViewModel.sessionResponses.observe(activity, uiStateObserver)
    }

    /**
     * Reattaches the observer, shows the loading dialog and relaunches after 1000 ms; a button
     * press at t=0 relaunches at t=1000 ms.
     */
    private fun scheduleLivenessRetry() {
        resetUiStateObserver()
        closeScreen()
        livenessRetryHandler.postDelayed(
            { livenessesViewModel.launchZoomSession(activity) },
            1000L
        )
    }

    private fun onLivenessStateChanged(state: LivenessSessionState?) {
        if (state == null) {
            return
        }
        // Every state is logged here only at the FULL logging level.
        if (gallazaMainViewModel.gallazaSettings.gallazaSDKLoggingEnum ===
            GallazaSDKLoggingSettings.GallazaSDKLoggingEnum.FULL
        ) {
            Log.d(
                GallazaSDKLoggingSettings.GallazaSDKLoggingConstants.gallazaLivenessFeatureLogging,
                "liveness UI state: $state"
            )
        }
        // The relaunch comes 1000 ms later; meanwhile the value is reset, and while the observer
        // is active that reset is delivered at once, so the listener next receives NotInitialized.
        if (state is LivenessSessionState.NotSuccessfulNeedsAutoRetry) {
            uiListener?.onResult(state)
            livenessRetryHandler.postDelayed(
                { livenessesViewModel.launchZoomSession(activity) },
                1000L
            )
            livenessesViewModel.sessionResponses.setValue(
                LivenessSessionState.NotInitialized(false, null, false)
            )
        } else if (state is LivenessSessionState.NotSuccessfulWithoutRetries) {
            // This branch keeps the value in place, so a later reattachment of the observer
            // delivers it again.
            uiListener?.onResult(state)
            faceAuthenticationViewModel.errorState.setValue(
                Event2(Throwable("LivenessSessionNotSuccessfulWithoutRetries"))
            )
        } else if (state is LivenessSessionState.NotSuccessfulNeedsUserRetry) {
            // Hides the loading dialog and leaves retrying to the user; no relaunch is scheduled
            // here.
            showInstructions()
            uiListener?.onResult(state)
            livenessesViewModel.sessionResponses.setValue(
                LivenessSessionState.NotInitialized(false, null, false)
            )
        } else if (state is LivenessSessionState.SuccessfulSession) {
            showInstructions()
            uiListener?.onResult(state)
            Log.d(
                GallazaSDKLoggingSettings.GallazaSDKLoggingConstants.gallazaLivenessFeatureLogging,
                "liveness UI state: $state"
            )
            // Face authentication starts from the successful state and the auth token held in the
            // main settings.
            faceAuthenticationViewModel.startFaceAuthByType(
                activity,
                state,
                gallazaMainViewModel.gallazaSettings.authToken
            )
            livenessesViewModel.sessionResponses.setValue(
                LivenessSessionState.NotInitialized(false, null, false)
            )
        } else if (state is LivenessSessionState.NotInitialized) {
            uiListener?.onResult(state)
        }
    }
}
