/*
 * Runs a FaceTec liveness session from fetching its token to routing its outcome. observeState
 * stores the listener, shows the loading dialog, subscribes to session tokens and then requests
 * one. Each token launches a session 50 ms later on the main looper, after stateObserver is
 * re-bound to sessionResponses. handleUiState receives each LivenessSessionState and forwards it
 * to the listener. Depending on the state, it then schedules an automatic relaunch, raises a
 * Gallaza error or sends a successful check to the main view model. Most outcome branches then
 * store a NotInitialized state, because LiveData replays its current value to an observer that is
 * re-bound.
 */
package app.liveness.ui

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ids.ColorRes
import app.ids.LayoutRes
import app.ids.StringIds
import app.ids.StringResources
import app.gallaza.main.GallazaMainViewModel
import app.listeners.CompletionListener
import app.listeners.ResultListener
import app.liveness2.LivenessSessionState
import camera2.CameraEventSource
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import com.facetec.sdk.FaceTecSessionActivity
import com.facetec.sdk.FaceTecSessionStatus
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.api.logging.GallazaSDKLoggingSettings
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.liveness.data.models.FaceTecError
import error.messages.ErrorMessageProvider
import livedata.event.Event2
import livedata.event.EventObserver2
import liveness.LivenessViewModel

/**
 * Main coordinator for the liveness flow.
 *
 * Manages:
 * - FaceTec session lifecycle
 * - State machine transitions
 * - Retry logic with delays
 * - Error handling and user feedback
 * - Success/failure callback routing
 *
 * @param activity The activity instance
 * @param livenessesViewModel ViewModel to observe liveness session state
 * @param gallazaMainViewModel Main ViewModel for settings, error handling and uploads
 * @param cameraDataStateStore Data store to signal ready state
 * @param handleZoomSDKCallbackUseCase Processor passed to the FaceTec session
 * @param livenessRetryHandler Handler for scheduling retry delays
 * @param layoutInflater Inflater for loading dialog layout
 */
internal class LivenessFlowController(
    private val activity: AppCompatActivity,
    private val livenessesViewModel: LivenessViewModel,
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val cameraDataStateStore: CameraEventSource,
    private val handleZoomSDKCallbackUseCase: LivenessSessionProcessor,
    private val livenessRetryHandler: Handler = Handler(Looper.getMainLooper()),
    private val layoutInflater: LayoutInflater,
) : LivenessView {

    /**
     * Built by showMessage and kept so that a second error dialog is not stacked while this one
     * shows, and so that hideProgress and showProgress can dismiss it.
     */
    private var errorDialog: AlertDialog? = null
    /**
     * Non-cancelable loading dialog created by closeScreen and dismissed by showInstructions.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * Set in observeState and cleared by showProgress; while it is null, every safe call that
     * hands it a state does nothing.
     */
    private var callback: ResultListener? = null
    /**
     * Used only for the delayed session launch, so the removeCallbacksAndMessages call in
     * showProgress cancels a pending launch but not retries posted on livenessRetryHandler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each token event posts a launch 50 ms later, and only while lifecycleOwner lets LiveData
     * deliver.
     */
    private fun observeSessionToken(lifecycleOwner: LifecycleOwner) {
        livenessesViewModel.sessionTokenEvents.observe(
            lifecycleOwner,
            EventObserver2<String> { token ->
                mainHandler.postDelayed(
                    {
                        launchFaceTecSession(token)
                    },
                    50L,
                )
            },
        )
    }

    private fun launchFaceTecSession(sessionToken: String) {

        // A locked-out device gets a LOCKED_OUT status on errorEvents instead of a session, and
        // FaceAuthCallbackHandler turns that status into a Throwable named after it.
        if (FaceTecSDK.getStatus(activity) == FaceTecSDKStatus.DEVICE_LOCKED_OUT) {
            livenessesViewModel.errorEvents
                .setValue(Event2(FaceTecError.FaceTecStatus(FaceTecSessionStatus.LOCKED_OUT)))
            return
        }
        // Re-binding before the launch ensures that states from this session reach handleUiState
        // through exactly one registration of stateObserver.
        rebindStateObserver()

        gallazaMainViewModel.handleErrorUseCase.setAwaitingFinish(true)
        // The cast fails at runtime unless the host activity is an GallazaMainActivity.
        FaceTecSessionActivity.createAndLaunchSession(
            activity as GallazaMainActivity,
            handleZoomSDKCallbackUseCase,
            sessionToken,
        )
    }

    /**
     * Removing first avoids a second registration. Re-observing makes LiveData deliver the current
     * value again, so the stored state is handled once more.
     */
    private fun rebindStateObserver() {
        livenessesViewModel.sessionResponses.removeObserver(stateObserver)
        livenessesViewModel.sessionResponses.observe(activity, stateObserver)
    }

    /**
     * Shows the loading dialog, then relaunches one second later through the view model rather
     * than through the token path.
     */
    private fun scheduleRetry() {
        rebindStateObserver()
        closeScreen()
        livenessRetryHandler.postDelayed({
            livenessesViewModel.launchZoomSession(activity)
        }, 1000)
    }

    /**
     * Runs from the error dialog's retry button. The dialog is dismissed and the component reset
     * before the relaunch is queued.
     */
    private fun retryLiveness(di: DialogInterface) {
        di.dismiss()
        // The liveness component is reset before the retry is scheduled.
        gallazaMainViewModel.diProvider.livenessComponent.reset()
        scheduleRetry()
    }

    /**
     * A single stored instance, so that removeObserver in rebindStateObserver matches the same
     * object that observe registered.
     */
    private val stateObserver =
        Observer<LivenessSessionState> { state ->
            handleUiState(state)
        }

    /**
     * Null states are ignored. Every other state first signals camera readiness and is logged in
     * full only at FULL logging level. Each branch returns, so at most one branch runs per state;
     * a state that matches none gets only the signal and the log.
     */
    private fun handleUiState(state: LivenessSessionState?) {
        state?.let {
            cameraDataStateStore.emitReadyState()
            if (gallazaMainViewModel.gallazaSettings
                    .gallazaSDKLoggingEnum == GallazaSDKLoggingSettings.GallazaSDKLoggingEnum.FULL
            ) {
                Log.d(
                    GallazaSDKLoggingSettings.GallazaSDKLoggingConstants.gallazaLivenessFeatureLogging,
                    "liveness UI state: $state",
                )
            }
            // This relaunch neither re-binds the observer nor shows the loading dialog, unlike
            // scheduleRetry. The NotInitialized value set afterwards comes back to stateObserver,
            // which only forwards it to the listener.
            if (state is LivenessSessionState.NotSuccessfulNeedsAutoRetry) {
                callback?.onResult(state)
                livenessRetryHandler.postDelayed({
                    livenessesViewModel.launchZoomSession(activity)
                }, 1000)
                livenessesViewModel.sessionResponses.value =
                    LivenessSessionState.NotInitialized(
                        isSuccessful = false,
                        livenessCheck = null,
                        shouldRetryPresentation = false,
                    )
                return@let
            }

            // Raises the face liveness error with its localized message. Unlike the other outcome
            // branches, this one leaves the state stored in sessionResponses.
            if (state is LivenessSessionState.NotSuccessfulWithoutRetries) {
                callback?.onResult(state)
                val gallazaErrorResponse =
                    GallazaErrorResponse(
                        ErrorMessageProvider.faceLivenessError,
                        ErrorMessageProvider.getErrorMessage(
                            context = activity,
                            errorIdentifier = ErrorMessageProvider.faceLivenessError,
                        ),
                    )
                val gallazaError =
                    GallazaError(
                        gallazaErrorResponse,
                        true,
                        1200,
                    )
                gallazaMainViewModel.handleGallazaError(gallazaError)
                return@let
            }

            // Dismisses the loading dialog, notifies the listener and clears the stored outcome.
            if (state is LivenessSessionState.NotSuccessfulNeedsUserRetry) {
                showInstructions()
                callback?.onResult(state)
                livenessesViewModel.sessionResponses.value =
                    LivenessSessionState.NotInitialized(
                        isSuccessful = false,
                        livenessCheck = null,
                        shouldRetryPresentation = false,
                    )
                return@let
            }

            // The loading dialog is dismissed and the listener notified before the server check
            // starts.
            if (state is LivenessSessionState.SuccessfulSession) {
                showInstructions()
                callback?.onResult(state)
                // Only the state type is logged here; the state itself carries the session data
                Log.d(
                    GallazaSDKLoggingSettings.GallazaSDKLoggingConstants.gallazaLivenessFeatureLogging,
                    "liveness UI state: ${state::class.java.simpleName}",
                )
                // With no document class, the branch stops here without a check or a reset, so the
                // successful state stays stored.
                if (gallazaMainViewModel.currentDocumentStore.getDocumentClass() == null) {
                    return@let
                }
                // Requires identificationRegistrator to be non-null, since the !! throws
                // otherwise. The progress is increased before the call, so a progress of 2 becomes
                // 3 and 3 is passed to checkLiveness.
                gallazaMainViewModel.identificationRegistrator!!.setProgress(gallazaMainViewModel.identificationRegistrator!!.getProgress() + 1)
                gallazaMainViewModel.checkLiveness(
                    state.livenessCheck,
                    state.sessionToken,
                    gallazaMainViewModel.identificationRegistrator!!.getProgress(),
                ) { isSuccessful ->
                    gallazaMainViewModel.diProvider.livenessProcessor
                        .successSubject
                        .onNext(true)
                    // Only an explicit true counts as a pass; it posts true on livenessResults,
                    // which PostZoomHandler turns into the face-step upload and navigation. The
                    // successSubject above receives true whatever the outcome.
                    if (isSuccessful == true) {
                        livenessesViewModel.livenessResults
                            .setValue(Event2(true))
                    } else {
                        // On a failed check the listener receives the same SuccessfulSession state
                        // a second time, followed by a reset.
                        showInstructions()
                        callback?.onResult(state)
                        livenessesViewModel.sessionResponses.value =
                            LivenessSessionState.NotInitialized(
                                isSuccessful = false,
                                livenessCheck = null,
                                shouldRetryPresentation = false,
                            )
                    }
                }
                // Runs as soon as checkLiveness returns, not from inside its callback.
                livenessesViewModel.sessionResponses.value =
                    LivenessSessionState.NotInitialized(
                        isSuccessful = false,
                        livenessCheck = null,
                        shouldRetryPresentation = false,
                    )
                return@let
            }

            // Reset values land here and are only forwarded to the listener.
            if (state is LivenessSessionState.NotInitialized) {
                callback?.onResult(state)
                return@let
            }
        }
    }

    /**
     * Dismisses only the error dialog and leaves the loading dialog as it is.
     */
    override fun hideProgress() {
        errorDialog?.dismiss()
    }

    /**
     * Detaches the listener, cancels any pending delayed launch on mainHandler and dismisses both
     * dialogs.
     */
    override fun showProgress() {
        callback = null
        mainHandler.removeCallbacksAndMessages(null)
        errorDialog?.dismiss()
        showInstructions()
    }

    /**
     * Dismisses only the loading dialog.
     */
    override fun showInstructions() {
        loadingDialog?.dismiss()
    }

    /**
     * Returns early while a loading dialog already shows, so repeated calls do not stack dialogs.
     * Otherwise the old reference is replaced.
     */
    override fun closeScreen() {
        if (loadingDialog?.isShowing == true) return
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(
                activity,
                StringIds.dialogTheme,
            )
        val dialogView: View =
            layoutInflater.inflate(
                LayoutRes.checkLoadingV2,
                null,
            )
        builder.setView(dialogView)
        loadingDialog = builder.create()
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    /**
     * messageId must be a string resource. The call is skipped while an error dialog is already
     * showing.
     */
    override fun showMessage(messageId: Int) {
        if (errorDialog?.isShowing == true) return
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(
                activity,
                StringIds.dialogTheme,
            )
        builder.setTitle(activity.resources.getString(StringResources.errorDialogTitle))
        builder.setMessage(activity.resources.getString(messageId))
        // The retry button resets the liveness component and schedules a relaunch through
        // retryLiveness.
        builder.setPositiveButton(
            activity.resources.getString(StringResources.retryButtonText),
        ) { di, _ ->
            retryLiveness(di)
        }
        errorDialog = builder.create()
        errorDialog!!.show()
        errorDialog!!.setCancelable(false)
        // The button is looked up after show() because an AlertDialog creates its buttons only
        // when it is shown.
        val takeProImageButton: Button? = errorDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
        takeProImageButton?.setTextColor(
            ContextCompat.getColor(
                activity,
                ColorRes.positiveButtonColor,
            ),
        )
    }

    /**
     * The order is: store the listener, notify a CompletionListener at once, show the loading
     * dialog, subscribe to tokens, and only then request a token.
     */
    override fun observeState(
        viewLifecycleOwner: LifecycleOwner,
        listener: ResultListener,
    ) {
        callback = listener
        if (listener is CompletionListener) listener.onCompleted()
        closeScreen()

        observeSessionToken(viewLifecycleOwner)

        livenessesViewModel.fetchSessionToken()
    }
}
