/*
 * A result screen shown after a document capture, where the user confirms the photo or retakes it,
 * and where some documents hand off to a face liveness session. It takes its shared view models
 * from the hosting GallazaMainActivity and the activity-scoped LivenessViewModel. It keeps the
 * current step from a LiveData and sets button states from the cropping state. Submitting sends
 * either the stored uri, encoded to base64 as a PDF upload, or the bitmap to
 * onPhotoAnalysisFinished. A read failure shows a dialog whose OK button starts a retake.
 */
package app.cyradex.result

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.buttons.ButtonsEnabledState
import app.ids.R
import app.gallaza.main.GallazaMainViewModel
import app.liveness2.FaceScanResult
import app.liveness2.LivenessSessionState
import app.listeners.ResultListener
import app.logging2.Logger
import app.session2.FaceTecCustomizationFactory
import camera.BaseCameraResultFragment
import capture.ui.DocumentResultView
import com.facetec.sdk.FaceTecSessionStatus
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.domain.models.GallazaUploadItem
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import cropping.CameraCroppingViewModel
import error.messages.ErrorMessageProvider
import gallaza.documentflow.Step2 as Step
import gallaza.ui.dialogs.BlurResultDialogController
import liveness.LivenessViewModel
import livedata.event.Event2 as Event
import livedata.event.EventObserver2 as EventObserver
import livedata.event.observeOnce

/**
 * Implements ResultListener so that onLivenessResultChanged can register this fragment with the
 * session and receive LivenessSessionState updates in onResult.
 */
internal open class CyraDexResultFragment : BaseCameraResultFragment(), ResultListener {

    /**
     * Set only by the step LiveData observer and read for log text in resetForRetake and
     * submitPhoto, so those throw UninitializedPropertyAccessException if called before the first
     * step is delivered.
     */
    protected lateinit var currentStep: Step

    protected lateinit var gallazaMainViewModel: GallazaMainViewModel

    protected lateinit var cameraCroppingViewModel: CameraCroppingViewModel

    protected lateinit var backImage: ImageView

    protected lateinit var retakeButton: View

    /**
     * onButtonsStateChanged reads retakeButton and nextButton, so both must be initialized before
     * observeButtonsState is called.
     */
    protected lateinit var nextButton: Button

    protected lateinit var backTextView: TextView

    private lateinit var livenessesViewModel: LivenessViewModel

    /**
     * Holds the dialog last built by showErrorDialog.
     */
    private var errorDialog: AlertDialog? = null

    protected var documentResultView: DocumentResultView? = null

    protected var blurResultDialogController: BlurResultDialogController? = null

    var dialog: AlertDialog? = null

    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        super.onCreate(savedInstanceState)

        Logger.logInfo("onCreateCyraDexResult")

        // Scoped to the activity, so it is the same instance that other fragments of this activity
        // use.
        livenessesViewModel = ViewModelProvider(requireActivity()).get(LivenessViewModel::class.java)

        // The plain cast throws if the host is not a GallazaMainActivity, and the same applies to
        // each `as` cast below.
        gallazaMainViewModel = (activity as GallazaMainActivity).mainViewModel

        // Nullable, so every logEvent call goes through `?.`.
        loggingHandler = gallazaMainViewModel.internalLoggingHandler
    }

    override fun onDestroy() {
        super.onDestroy()

        Logger.logInfo("onDestroyCyraDexResult")

        blurResultDialogController?.dismissDialogs()
    }

    /**
     * Shows the session progress before the view is torn down.
     */
    override fun onDestroyView() {
        (activity as GallazaMainActivity).session?.showProgress()

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        Logger.logInfo("onPauseCyraDexResult")
    }

    override fun onResume() {
        super.onResume()

        Logger.logInfo("onResumeCyraDexResult")

        // Runs on every resume, including a return from another app.
        showInstructionsScreen()

        // When liveness was already requested, a resume means the user left and came back, so the
        // CONTEXT_SWITCH status is mapped to a user message.
        if(baseCameraResultViewModel.isLivenessRequested) {
            (activity as GallazaMainActivity).session?.showMessage(
                FaceTecCustomizationFactory.mapSessionStatus(
                    FaceTecSessionStatus.CONTEXT_SWITCH
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()

        Logger.logInfo("onStartCyraDexResult")
    }

    override fun onStop() {
        super.onStop()

        Logger.logInfo("onStopCyraDexResult")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned here rather than in onCreate, so observeButtonsState must only run after
        // onViewCreated.
        cameraCroppingViewModel = (activity as GallazaMainActivity).sdkViewModel

        observeCombinedStep()

        // After recreation the earlier liveness observer belonged to the destroyed view, so it is
        // registered again when a liveness run is still in progress.
        if (savedInstanceState != null && baseCameraResultViewModel.isLivenessRequested) {
            observeLivenessState()
        }
    }

    override fun onResult(livenessSessionResponseState: LivenessSessionState) {
        when (livenessSessionResponseState) {
            is LivenessSessionState.NotSuccessfulNeedsUserRetry -> {
                // The retry message is shown only when the current document class uses zoom
                // liveness; a null flowState skips it.
                if (gallazaMainViewModel.flowState?.isZoomLivenessDocument(gallazaMainViewModel.currentDocumentStore.getDocumentClass()) == true) {
                    (activity as? GallazaMainActivity)?.session?.showMessage(livenessSessionResponseState.errorMessageId)
                }
            }
            is LivenessSessionState.SuccessfulSession -> {
                (activity as? GallazaMainActivity)?.session?.hideProgress()
            }
            is LivenessSessionState.NotInitialized, is LivenessSessionState.NotSuccessfulNeedsAutoRetry, is LivenessSessionState.NotSuccessfulWithoutRetries -> {
                // No action needed for these states
            }
        }
    }

    private fun observeCombinedStep() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        gallazaMainViewModel.currentStepLiveData()
            .observe(viewLifecycleOwner) { step -> onCombinedStepChanged(step) }
    }

    protected fun observeButtonsState() {
        cameraCroppingViewModel.getCroppingState()
            .observe(viewLifecycleOwner) { buttonsState -> onButtonsStateChanged(buttonsState) }
    }

    fun observeLoadingRequests() {
        // Listens once; a true value starts watching the liveness result.
        gallazaMainViewModel.analysisLoadingEvent().observeOnce(viewLifecycleOwner, EventObserver<Boolean> {
            if(it) {
                observeLivenessState()
            }
        })
    }

    private fun showErrorDialog() {
        val alertDialogBuilder = AlertDialog.Builder(
            requireActivity(), R.style.MaterialThemeDialog
        )

        alertDialogBuilder.setTitle(resources.getString(R.string.gallaza_cannot_read_document_title))

        alertDialogBuilder.setMessage(resources.getString(R.string.gallaza_cannot_read_document_message))

        // OK dismisses the dialog and starts a retake through onErrorDialogOk.
        alertDialogBuilder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            onErrorDialogOk(dialog)
        }

        errorDialog = alertDialogBuilder.create()

        errorDialog?.show()

        // Not cancelable, so OK is the only way out and a retake always follows.
        errorDialog?.setCancelable(false)

        // getButton returns null until the dialog is shown, so the colour is applied after show().
        errorDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gallaza_color_bckg_retake))
    }

    private fun showInstructionsScreen() {
        (activity as GallazaMainActivity).session?.showInstructions()
    }

    private fun onCombinedStepChanged(step: Step) {
        currentStep = step
    }

    private fun observeLivenessState() {
        with(gallazaMainViewModel) {
            // Clears the pending flag before the result is awaited.
            setLivenessPending(false)

            // observeOnce delivers a single result, so each path that needs the next result calls
            // this method again.
            livenessesViewModel.uiState.observeOnce(viewLifecycleOwner) {
                onLivenessResultChanged(it)
            }
        }
    }

    private fun onButtonsStateChanged(buttonsState: ButtonsEnabledState?) {
        if (buttonsState == null) {
            return
        }

        retakeButton.isEnabled = buttonsState.isRetakeButtonEnabled()
        // A next button whose alpha is exactly 0.4F keeps its current enabled flag, and the
        // cropping state does not override it.
        if (nextButton.alpha != 0.4F) {
            nextButton.isEnabled = buttonsState.isNextButtonEnabled()
        }

        Logger.logDebug("cyraDexResult buttons state: $buttonsState")
    }

    private fun onErrorDialogOk(dialog: DialogInterface) {
        dialog.dismiss()
        retakeAfterError()
    }

    /**
     * Cancelled closes the session screen. Success registers this fragment for session states,
     * which arrive in onResult. Failed posts a face liveness error with its localized message. Any
     * other result is ignored.
     */
    private fun onLivenessResultChanged(result: FaceScanResult?) {
        if (result == null) {
            return
        }

        if (result == FaceScanResult.Cancelled) {
            (activity as GallazaMainActivity).session?.closeScreen()
        } else if (result is FaceScanResult.Success) {
            (activity as? GallazaMainActivity)?.session?.observeState(viewLifecycleOwner, this)
        } else {
            // The activity check keeps requireActivity from throwing when the fragment is
            // detached.
            if (result is FaceScanResult.Failed && activity != null) {
                gallazaMainViewModel.postGallazaError(
                    GallazaError(
                        GallazaErrorResponse(
                            ErrorMessageProvider.faceLivenessError,
                            ErrorMessageProvider.getErrorMessage(
                                requireActivity(), ErrorMessageProvider.faceLivenessError
                            )
                        ),
                        true,
                        1200
                    )
                )
            }
        }
    }

    /**
     * Disables capture, flags the retake, posts a false retake-screen event and clears the uri so
     * the next submit cannot reuse the previous file.
     */
    protected open fun resetForRetake() {
        loggingHandler?.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag, "retakeButtonPressed - ${currentStep.name}"
        )

        gallazaMainViewModel.setCaptureEnabled(false)

        gallazaMainViewModel.setRetakeRequested(true)

        gallazaMainViewModel.retakeScreenEvent().value = Event(false)

        baseCameraResultViewModel.uri = null
    }

    protected fun retakeAfterError() {
        // For zoom-liveness documents, marks liveness as pending again before the reset, so the
        // retake goes through liveness once more.
        if (gallazaMainViewModel.flowState?.isZoomLivenessDocument(gallazaMainViewModel.currentDocumentStore.getDocumentClass()) == true) {
            gallazaMainViewModel.setLivenessPending(true)
        }

        resetForRetake()

        gallazaMainViewModel.setRetakeStarted(true)
    }

    protected fun submitPhoto(
        bitmap: Bitmap?, isFlipped: Boolean, skipAnalysisEnum: SkipAnalysisEnum
    ) {
        // Stops when there is nothing to upload. It also guarantees below that a null uri means
        // the bitmap is non-null.
        if (bitmap == null && baseCameraResultViewModel.uri == null) {
            return
        }

        // Once liveness has been requested, later taps submit nothing, so the photo is not sent
        // twice.
        if (baseCameraResultViewModel.isLivenessRequested) {
            return
        }

        loggingHandler?.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag, "confirmButtonPressed - ${currentStep.name}"
        )

        Logger.logDebug("nextButton pressed cyraDexResult")

        // Liveness starts only when all three hold: the document is zoom-liveness, analysis is
        // skipped in some form, and flowState says the flow is not multiple-view onboarding. A
        // null flowState fails the checks.
        if (gallazaMainViewModel.flowState?.isZoomLivenessDocument(
                gallazaMainViewModel.currentDocumentStore.getDocumentClass()
            ) == true && skipAnalysisEnum != SkipAnalysisEnum.NotSkip &&
            gallazaMainViewModel.flowState?.isMultipleViewOnboarding() == false
        ) {
            baseCameraResultViewModel.isLivenessRequested = true
            gallazaMainViewModel.setLivenessPending(false)

            observeLivenessState()
        }

        // A stored uri takes precedence over the bitmap. A uri that fails to encode shows the
        // error dialog and uploads nothing.
        if(baseCameraResultViewModel.uri != null) {
            val encodedBase64Image = gallazaMainViewModel.internalStorageManager.encodeToBase64(
                baseCameraResultViewModel.uri!!
            )
            if(encodedBase64Image != null) {
                gallazaMainViewModel.onPhotoAnalysisFinished(GallazaUploadItem.PdfUpload(encodedBase64Image), skipAnalysisEnum)
            } else {
                showErrorDialog()
            }
        } else {
            // The `!!` holds because of the first guard: with uri null, bitmap was non-null.
            gallazaMainViewModel.onPhotoAnalysisFinished(
                GallazaUploadItem.BitmapUpload(
                    bitmap!!,
                    isFlipped
                ), skipAnalysisEnum
            )
        }
    }
}
