/*
 * Runs the document capture screen on top of DocumentCameraFragment. onCreateView inflates the
 * layout and hands its views to the base class, and onViewCreated then wires listeners, observers,
 * camera setup and the watermark, in that order. Each step state from gallazaMainViewModel goes
 * through handleState, which sets titles, instructions, frame capture and analysis flags, and the
 * buttons. checkCameraPermission later reads those flags to choose between the image picker, the
 * PDF picker and a dialog offering both. Lifecycle callbacks pause and restart the analysis use
 * case and release the camera, the instruction controllers and the overlay views.
 */
package app.document.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.CameraSelector
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.presentation.models.InstructionEnum
import app.ids.ColorIds
import app.ids.ColorResources
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.ids.StringResources
import app.instructions.InstructionsViewController
import app.dialog.AlertDialogCreator
import app.dialog.AlertDialogFactory
import app.logging2.Logger
import app.ui.model.CurrentStepUIViewModel
import app.ui.model.StepTextViewModel
import gallaza.ui.dialogs.InstructionsVideoDialog
import gallaza.documentflow.Step2
import geometry2.dpToPx
import util.view.setSafeOnClickListener
import app.buttons.ButtonsEnabledState

class DocumentCameraFragment2 : DocumentCameraFragment() {

    /**
     * Root the watermark is added to; bound in bindViews.
     */
    private lateinit var rootLayout: CoordinatorLayout
    private lateinit var uploadImageButtonV2: AppCompatImageView
    private lateinit var gallazaMainRootAppBarV2: AppBarLayout
    private lateinit var bottomActionButtons: View
    private lateinit var documentTitleV2: TextView

    /**
     * Kept so onDestroy can dismiss a dialog that is still showing.
     */
    private var permissionDialog: AlertDialog? = null
    /**
     * Stays null unless addWatermark creates it, which happens only when the flow is not
     * white-labeled.
     */
    private var watermarkImage: ImageView? = null
    /**
     * Created in setupCameraSession, which is why onDestroy checks isInitialized before releasing
     * it.
     */
    private lateinit var instructionsDialogFeature: InstructionsVideoDialog

    /**
     * Created enabled, so it consumes every system back press and routes it to handleBackPressed;
     * getBackPressedCallback returns it to the base class.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    /**
     * The dialog's positive answer opens the image picker.
     */
    private val positiveClickHandler = { dialog: DialogInterface, _: Int ->
        dialog.dismiss()
        requestPermission()
    }

    /**
     * The dialog's negative answer opens the PDF picker.
     */
    private val negativeClickHandler = { dialog: DialogInterface, _: Int ->
        dialog.dismiss()
        requestSettingsPermission()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A close listener is only taken from a host that implements OnCloseListener; without it,
        // handleBackPressed's non-close branch has no listener to call.
        if (context is OnCloseListener) {
            setCloseListener(context)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view must be inflated and bound before onViewCreated, because every setup step there
        // uses views bound here.
        setRootView(inflater.inflate(LayoutRes.fragmentDocumentCameraSession, container, false))
        bindViews(rootView!!)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.logInfo("onDestroyDocumentCameraSession")
        // Dismissing here keeps the dialog's window from outliving the fragment.
        permissionDialog?.dismiss()
        if (::instructionsDialogFeature.isInitialized) {
            instructionsDialogFeature.release()
        }
        // cameraController is nullable, so this release is skipped when it was never created.
        cameraController?.release()
        loggingHandler?.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag,
            "onDestroy - Document"
        )
    }

    override fun onDestroyView() {
        Logger.logTrace(DocumentCameraFragment2::class.java.simpleName)
        // Pending callbacks are cleared before teardown so none of them runs against views that
        // are being released.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        instructionsViewController.release()
        releaseCamera()
        (activity as GallazaMainActivity).cameraSessionFragment = null
        // Child views are removed from the overlay container before it is unset with
        // setContainer(null).
        if (overlayContainer() != null) {
            for (i in 0 until overlayContainer()!!.childCount) {
                if (overlayContainer()!!.getChildAt(i) != null) {
                    overlayContainer()!!.removeViewAt(i)
                }
            }
            setContainer(null)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The listener is cleared only if one was set, so nothing can call into the detached host.
        closeListener?.also {
            setCloseListener(null)
        }
    }

    override fun onPause() {
        super.onPause()
        // Delayed work on both handlers is dropped so it cannot fire while the screen is paused.
        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        gallazaMainViewModel.setCameraStarted(false)
        gallazaMainViewModel.setAnalysisStarted(false)

        // Pairs with start() in onResume, which runs on every return to the foreground.
        gallazaMainViewModel.documentJalsaRelUseCase.setPaused(true)

        Logger.logInfo("onPauseDocumentCameraSession")
    }

    override fun onResume() {
        super.onResume()
        // A missing flowState counts as not a secure step, so the reset below is skipped.
        val pausedState = gallazaMainViewModel.flowState?.isSecureFrontOrBackStep(currentStep.name) ?: false
        if(pausedState) {
            // On a secure front or back step the analysis is reset and the screen is put back to
            // its idle, manual-capture layout: the frame and preview are hidden, the shutter is
            // shown, and the title is set to the secure-step instruction.
            gallazaMainViewModel.documentJalsaRelUseCase.reset()
            getTitleTextView()?.text = getString(StringResources.instructionSecureStep)
            cameraCroppingViewModel.showIdleState()
            cameraFrame.visibility = View.INVISIBLE
            cameraPreviewChild?.visibility = View.INVISIBLE
            takePhotoFab.visibility = View.VISIBLE
            takePhotoFabIcon.visibility = View.VISIBLE
        }
        gallazaMainViewModel.documentJalsaRelUseCase.start()
    }

    override fun onStart() {
        super.onStart()
        // Bound on every start with permission held, also back from the settings that allowed it.
        if (isReady) {
            bindCamera()
        }
        Logger.logInfo("onStartDocumentCameraSession")
    }

    override fun onStop() {
        super.onStop()
        Logger.logInfo("onStopDocumentCameraSession")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the session as shown; the upload button clears this flag again before opening a
        // picker.
        gallazaMainViewModel.setCameraSessionShown(true)
        // Must run before observeState, because handleState uses the instructions controller and
        // the dialog created here.
        setupCameraSession(view)
        setupClickListeners()
        showOverlayTitle()
        observeSessionData()
        observeState()
        setupCamera()
        // Runs last, when the view has been returned and can be checked for layout.
        addWatermark()
    }

    override fun onCameraReady() {
        super.onCameraReady()
        // Refreshes the title once the camera is ready, since capture permission can depend on the
        // camera state.
        updateInstructionText()
    }

    private fun setupCameraSession(
        view: View
    ) {
        setInstructionView(
            InstructionsViewController(
                childFragmentManager,
                cameraCroppingViewModel, gallazaMainViewModel, view, viewLifecycleOwner, requireContext(),
                cameraFrame, null, cameraPreviewChild,
                backImageDefault, instructionViewModel,
                watermarkImage = watermarkImage
            )
        )
        // Assigning this lateinit here is what makes the instruction button's show() call and the
        // release in onDestroy valid.
        instructionsDialogFeature = InstructionsVideoDialog(
            requireContext(), viewLifecycleOwner, layoutInflater, gallazaMainViewModel, loggingHandler
        )
    }

    private fun setupClickListeners() {
        takePhotoFab.setSafeOnClickListener {
            // A tap shows the disabled look right away and then tries to capture; the
            // cropping-state observer can restore the enabled look.
            resetButtonTint()
        }
        uploadImageButtonV2.setSafeOnClickListener {
            // Pending main-handler work is dropped before the screen hands over to a picker.
            mainHandler.removeCallbacksAndMessages(null)
            if (activity != null) {
                gallazaMainViewModel.setCameraSessionShown(false)
                gallazaMainViewModel.setUploadFromGallery(true)
                // The camera stops for the picker; the preview isn't reported stopped, which the
                // flow counts as a background time-out (a second pick went back a screen).
                gallazaMainViewModel.setCameraStarted(false)

                // Which picker opens depends on the flags that the last handleState call stored.
                checkCameraPermission()
            }
        }
        getFlashButton()?.setSafeOnClickListener {
            // Each tap flips the current flash state.
            setFlashEnabled(!flashEnabled)
        }
    }

    private fun observeSessionData() {
        // Each new cropping state restyles and enables or disables the shutter; null states are
        // ignored.
        cameraCroppingViewModel.getCroppingState().observe(viewLifecycleOwner) { buttonsEnabledState ->
            updateCameraButtonTint(buttonsEnabledState)
        }

        // A null value leaves the upload button's enabled state unchanged.
        gallazaMainViewModel.uploadEnabled.observe(viewLifecycleOwner) { uploadEnabled ->
            updateUploadEnabled(uploadEnabled)
        }
    }

    private fun observeState() {
        // Every emitted step state is applied in full by handleState; null emissions are skipped.
        gallazaMainViewModel.instructionsData().observe(viewLifecycleOwner) { uiState ->
            handleState(uiState)
        }
    }


    /**
     * The color is a resource id, resolved against the target's context before it is applied as a
     * tint.
     */
    private fun tintIcon(target: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(
            target,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    target.context,
                    color
                )
            )
        )
    }

    private fun requestSettingsPermission() {
        // Opens the document picker for a PDF with request code 104, passing the activity, which
        // may be null.
        gallazaMainViewModel.documentPicker?.pickPdf(activity, 104)
    }

    override fun getBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    private fun checkCameraPermission() {
        when {
            // On a configured step with frame capture, an active analysis makes the user choose
            // between image and PDF through the dialog. With inactive analysis the PDF picker
            // opens directly. Every other case opens the image picker.
            currentStep is Step2.ConfiguredStep && isFrameCaptureEnabled() && isAnalysisActive() -> {
                showPermissionDialog()
            }

            currentStep is Step2.ConfiguredStep && isFrameCaptureEnabled() && !isAnalysisActive() -> {
                requestSettingsPermission()
            }

            else -> {
                requestPermission()
            }
        }
    }

    private fun requestPermission() {
        // Opens the document picker for an image with request code 103.
        gallazaMainViewModel.documentPicker?.pickImage(activity, 103)
    }

    private fun showPermissionDialog() {
        val dialog = AlertDialogCreator.createAlertDialog(
            AlertDialogFactory.buildAlertDialog(
                requireContext(),
                StringResources.uploadChoiceTitle,
                StringResources.uploadChoiceMessage,
                StringResources.uploadChoiceFirstOption,
                StringResources.uploadChoiceSecondOption,
                negativeClickHandler,
                positiveClickHandler
            )
        )
        // Stored before showing so onDestroy can dismiss it; if the creator returns null, nothing
        // is shown.
        permissionDialog = dialog
        dialog?.show()
    }

    private fun handleBackPressed() {
        // The step name is logged before the back action is resolved.
        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag,
            "onBackPressed - ${currentStep.name}"
        )
        // Only CloseSDK closes the SDK; every other result reports the session closed to the host,
        // which needs closeListener set, or the !! throws.
        when (gallazaMainViewModel.handleCameraSessionBackActionUseCase.resolveBackAction()) {
            HandleBackActionFromCameraSessionEnum.CloseSDK -> {
                gallazaMainViewModel.closeSdk()
            }

            else -> {
                closeListener!!.onSessionClosed(true)
            }
        }
    }

    private fun addWatermark() {
        val sdkDocumentFlowState = gallazaMainViewModel.flowState
        // The watermark is only shown when the SDK is not white-labeled
        if (sdkDocumentFlowState?.partnerInfo?.isSdkWhiteLabeled?.not() == true) {
            watermarkImage = ImageView(requireContext()).apply {
                setImageResource(DrawableResourceIds.watermarkLogo)
            }
            view?.let {
                // If the root has not been laid out yet, or a layout is pending, placement waits
                // for the next layout pass, because the margin needs the measured height.
                if (!ViewCompat.isLaidOut(it) || it.isLayoutRequested) {
                    it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so the watermark is added only
                            // once.
                            v.removeOnLayoutChangeListener(this)
                            val layoutParams = LinearLayout.LayoutParams(
                                100.dpToPx(),
                                50.dpToPx()
                            )
                            // Puts the watermark 58dp above the point 85% down the root. For
                            // example, with a measured height of 2000 px and 58.dpToPx() giving
                            // 116, topMargin is 1700 - 116 = 1584.
                            val topMargin = (v.measuredHeight * 0.85).toInt() - 58.dpToPx()
                            layoutParams.setMargins(
                                8.dpToPx(), topMargin, 0, 0
                            )
                            watermarkImage?.layoutParams = layoutParams

                            // imageAlpha ranges from 0 to 255, so 130 draws the logo at roughly
                            // half opacity.
                            watermarkImage?.imageAlpha = 130
                            rootLayout.addView(watermarkImage)
                        }
                    })
                } else {
                    // The root is already laid out, so its measured height is valid and the same
                    // placement is applied immediately.
                    val layoutParams = LinearLayout.LayoutParams(
                        100.dpToPx(),
                        50.dpToPx()
                    )
                    val topMargin = (it.measuredHeight * 0.85).toInt() - 58.dpToPx()
                    layoutParams.setMargins(
                        8.dpToPx(), topMargin, 0, 0
                    )
                    watermarkImage?.layoutParams = layoutParams

                    watermarkImage?.imageAlpha = 130
                    rootLayout.addView(watermarkImage)
                }
            }
        }
    }

    private fun updateUploadEnabled(uploadEnabled: Boolean?) {
        uploadEnabled?.let { isEnabled ->
            uploadImageButtonV2.isEnabled = isEnabled
        }
    }

    private fun updateCameraButtonTint(buttonsEnabledState: ButtonsEnabledState?) {
        // A null state leaves the shutter as it is.
        buttonsEnabledState?.let {
            if (it.isTakePhotoButtonEnabled()) {
                takePhotoFab.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), ColorResources.takePhotoEnabledBackground)
                )
            } else {
                takePhotoFab.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), ColorResources.takePhotoDisabledBackground)
                )
            }
            // One color resource serves as both the icon tint and the shutter's color filter, so
            // the two always match the enabled state.
            val tint = if (it.isTakePhotoButtonEnabled()) ColorResources.takePhotoEnabledIcon else ColorResources.takePhotoDisabledIcon
            tintIcon(takePhotoFabIcon, tint)
            takePhotoFab.setColorFilter(ContextCompat.getColor(requireContext(), tint))
            // The enabled flag follows the same state as the colors, so a shutter that looks
            // disabled also rejects taps.
            takePhotoFab.isEnabled = it.isTakePhotoButtonEnabled()
        }
    }

    /**
     * Runs on every handleState call, so the listeners below are set again for each step state.
     */
    private fun setupButtons() {
        backTextViewDefault.setOnClickListener {
            handleBackPressed()
        }
        backImageDefault.setOnClickListener {
            handleBackPressed()
        }
        switchCameraButton?.setSafeOnClickListener {
            // Any lens other than front switches to front; the camera is then rebound so the new
            // lens takes effect.
            if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                setLensFacing(CameraSelector.LENS_FACING_BACK)
                loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "cameraX switched to back")
            } else {
                setLensFacing(CameraSelector.LENS_FACING_FRONT)
                loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "cameraX switched to front")
            }
            bindCamera()
        }
        instructionButton?.setSafeOnClickListener {
            // Safe because setupCameraSession assigned the dialog before observeState could reach
            // this.
            instructionsDialogFeature.show()
        }
    }

    private fun updateButtons(uiState: CurrentStepUIViewModel) {
        // Returns early if the fragment is detached from its activity.
        if (activity == null) return

        // The upload button is shown only while the document rectangle is visible in the camera.
        if (uiState.isRectangleVisibleInCamera) {
            uploadImageButtonV2.visibility = View.VISIBLE
        } else {
            uploadImageButtonV2.visibility = View.GONE
        }

        // The preview and the frame are shown only when canUploadPictureAdditionalStep is set;
        // otherwise they are hidden but keep their space.
        if (uiState.canUploadPictureAdditionalStep) {
            cameraPreviewChild?.visibility = View.VISIBLE
            cameraFrame.visibility = View.VISIBLE
        } else {
            cameraPreviewChild?.visibility = View.INVISIBLE
            cameraFrame.visibility = View.INVISIBLE
        }

        // Secure front and back steps hide the instructions overlay.
        if (gallazaMainViewModel.flowState?.isSecureFrontOrBackStep(uiState.currentStep) == true) {
            instructionsViewController.hideInstructions()
        }
    }

    private fun updateTitle(
        stepTextViewModel: StepTextViewModel
    ) {
        // A defined step resolves its title from a string resource. An undefined step uses its
        // preformatted title. An additional step writes its description here and its title to the
        // title text view.
        when (stepTextViewModel) {
            is StepTextViewModel.IdentificationStepTextViewModelStepIsDefined -> {
                documentTitleV2.text = resources.getString(stepTextViewModel.resTitle)
            }

            is StepTextViewModel.IdentificationStepTextViewModelStepIsNotDefined -> {
                documentTitleV2.text = stepTextViewModel.customFormattedUnknownStepTitle
            }

            is StepTextViewModel.IdentificationAdditionalStepTextViewModelStepIsDefined -> {
                documentTitleV2.text = stepTextViewModel.resDescriptionFullPart
                getTitleTextView()?.text = stepTextViewModel.resTitle
            }
        }
    }

    private fun handleState(uiState: CurrentStepUIViewModel?) {
        if (uiState == null) return
        // The session title is stored first so that updateInstructionText and updateTitle work
        // from the same state.
        instructionViewModel.setSessionTitle(uiState.cameraSessionTitleV2)
        updateInstructionText()
        updateTitle(uiState.cameraSessionTitleV2)
        showUploadSessionTitle(uiState.uploadSessionTitleV2)
        // INSTRUCTION_NOT_NEEDED hides both the button and the inline instructions. The generic
        // document and face values offer only the button. Every other value shows the instructions
        // inline and hides the button.
        when (gallazaMainViewModel.getInstruction()) {
            InstructionEnum.INSTRUCTION_NOT_NEEDED -> {
                instructionButton?.visibility = View.GONE
                setupInstructions(shouldShowInstructions = false)
            }
            InstructionEnum.DOCUMENT_GENERIC, InstructionEnum.FACE_GENERIC -> {
                setupInstructions(shouldShowInstructions = false)
                instructionButton?.visibility = View.VISIBLE
            }
            else -> {
                instructionButton?.visibility = View.GONE
                setupInstructions(shouldShowInstructions = true)
            }
        }
        // Runs after the when, so it reads shouldShowInstructions() after this state's
        // setupInstructions call. Skipping is allowed only while the rectangle is visible.
        instructionsViewController.setup(
            instructionsEnabled = shouldShowInstructions(),
            skipAllowed = uiState.isRectangleVisibleInCamera
        )
        setDocumentRectangleEnabled(uiState.canUploadPictureAdditionalStep)
        // These flags are what checkCameraPermission later reads, and restartAnalysis runs only
        // after all of them are set.
        setFrameCaptureEnabled(uiState.currentStep)
        setAnalysisActive(uiState.documentCameraFrameRatio)
        restartAnalysis()
        updateButtons(uiState)
        setupButtons()
    }

    private fun resetButtonTint() {
        // Shows the disabled colors at once to acknowledge the tap; the background is tinted
        // directly here and not through updateCameraButtonTint.
        tintIcon(takePhotoFabIcon, ColorResources.takePhotoDisabledIcon)
        takePhotoFab.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorResources.takePhotoDisabledBackground))
        // Capture is attempted only while the fragment is attached to an activity.
        if (activity != null) {
            captureIfReady()
        }
    }

    private fun setOverlayVisible(overlayVisible: Boolean?) {
        // A null visibility value leaves the frame unchanged; false hides it but keeps its space.
        overlayVisible?.let {
            cameraFrame.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun showOverlayTitle() {
        switchCameraButton?.visibility = View.VISIBLE
        getTitleTextView()?.visibility = View.VISIBLE
        // Tied to the view lifecycle, so the observer stops when the view is destroyed.
        gallazaMainViewModel.cameraPreviewVisibility().observe(viewLifecycleOwner) {
            setOverlayVisible(it)
        }
    }

    private fun updateInstructionText() {
        // Requires a current document flow to be set, or this throws. Only simple steps change
        // the title; others keep it. A document the analysis has just replaced has no current
        // step until the flow moves to its next one (whose state then comes here again).
        gallazaMainViewModel.currentDocumentStore.getDocumentClass()!!.takeIf { it.currentStepPosition >= 0 }?.currentStep?.also { step ->
            when (step) {
                is Step2.SimpleStep -> {
                    when {
                        cameraCroppingViewModel.isCaptureAllowed(step) -> {
                            getTitleTextView()?.text = getString(StringResources.instructionCaptureAllowed)
                        }

                        else -> {
                            val isSecureStep =
                                gallazaMainViewModel.flowState?.isSecureFrontOrBackStep(step.name) ?: false
                            if (!isSecureStep) getTitleTextView()?.text = getString(StringResources.instructionDefault)
                            else getTitleTextView()?.text = getString(StringResources.instructionSecureStep)
                        }
                    }
                }

                else -> {}
            }

        }
    }

    private fun bindViews(view: View) {
        // Most views are passed to base-class setters, because inherited code such as the capture,
        // flash and overlay handling reads them there.
        rootLayout = view.findViewById(ColorIds.cameraViewRootLayout)
        setPreviewView(view.findViewById(ColorIds.previewView))
        setOverlayLayout(view.findViewById(ColorIds.overlayLayout))
        setOverlayImage(view.findViewById(ColorIds.overlayImage))
        setFlashButton(view.findViewById(ColorIds.flashButton))
        setSecondaryIcon(view.findViewById(ColorIds.secondaryIcon))
        bottomActionButtons = view.findViewById(ColorIds.bottomActionButtons)
        // Brought to the front so the app bar draws above the preview and the overlays.
        gallazaMainRootAppBarV2 = view.findViewById<AppBarLayout>(ColorIds.appBarLayoutCommon).apply {
            bringToFront()
        }
        uploadImageButtonV2 = view.findViewById(ColorIds.uploadPhotoButton)
        setTakePhotoFab(view.findViewById(ColorIds.takePhotoButton))
        setTakePhotoFabIcon(view.findViewById(ColorIds.takePhotoIcon))
        documentTitleV2 = view.findViewById(ColorIds.instructionsInformationTitle)
        setBackImageDefault(view.findViewById(ColorIds.backButton))
        setBackTextViewDefault(view.findViewById(ColorIds.backTitle))
        setImageView(view.findViewById(ColorIds.croppingPlaceholder))
        setContainer(view.findViewById(ColorIds.overlayContainer))
        setImageQuality(-2)
        setTitleText(view.findViewById(ColorIds.titleText))
        // Needs the container set just above; the !! throws if the layout has no overlayContainer
        // view.
        overlayContainer()!!.visibility = View.VISIBLE
    }
}
