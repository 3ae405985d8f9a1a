/*
 * Runs the face-capture screen that sits over the camera preview. It inflates the layout, binds
 * views into its own fields and into fields inherited from the base fragment, then wires
 * controllers, click handlers and LiveData observers in onViewCreated. Face detection results and
 * the cropping state decide the shutter button's colours, opacity and enabled flag. Instruction
 * updates decide which buttons show and set the captureStarted flag that the instructions
 * controller reads. Upload opens the document picker, and back actions are resolved by a use case.
 * Cleanup is split between onDestroyView, for handlers, camera and views, and onDestroy, for the
 * dialog and logging.
 */
package app.meldario

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.CameraSelector
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels.FaceDetectionResultModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.presentation.models.InstructionEnum
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.ids.R
import app.ids.StringResources
import app.buttons.ButtonsEnabledState
import app.instructions.InstructionsViewController
import app.logging2.Logger
import app.ui.model.CurrentStepUIViewModel as CurrentStepUiViewModel
import geometry2.DensityUtils.dpToPx
import gallaza.ui.dialogs.InstructionsVideoDialog
import livedata.event.Event2
import util.view.onSingleClick

/**
 * Camera session fragment that handles face photo capture process.
 */
internal open class FaceCameraSessionFragment2 : FaceCameraSessionFragment() {
    /**
     * Coordinator root that the powered-by logo is added to once its position can be measured.
     */
    private lateinit var rootLayout: CoordinatorLayout

    private lateinit var uploadImageButton: AppCompatImageView

    private lateinit var documentTitle: TextView
    private lateinit var takePhotoFab: ImageView
    private lateinit var takePhotoFabIcon: ImageView
    private lateinit var bottomActionButtons: View
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var instructionDialogButton: ImageView
    /**
     * Kept nullable, so every use goes through a safe call and a missing toggle view is skipped.
     */
    private var modeToggleButton: AppCompatImageView? = null
    private var faceStatusIcon: ImageView? = null
    /**
     * Created only in addPoweredByLogo, and only when partner info exists and the SDK is not
     * white-labeled; otherwise it stays null.
     */
    private var poweredByLogo: ImageView? = null
    /**
     * Created in initializeControllers. onDestroy checks isInitialized because the view, and with
     * it this dialog, may never have been created.
     */
    private lateinit var instructionsDialogFeature: InstructionsVideoDialog

    /**
     * Enabled from construction, so system back always goes through handleBackPress, the same path
     * as both on-screen back controls.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * Returns the same instance on every call, so whoever registers it can also remove it later.
     */
    override fun getOnBackPressedCallback() = backPressedCallback

    /**
     * Inflates without attaching to the container and binds views right away, so the lateinit
     * fields are set before onViewCreated uses them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        overlayView = inflater.inflate(LayoutRes.face_camera_session_fragment, container, false)
        bindViews(overlayView!!)

        return overlayView
    }

    /**
     * Fills this class's fields and also the inherited viewFinder, backImageDefault,
     * faceFrameView, imageView and backTextViewDefault that the base fragment reads.
     */
    private fun bindViews(rootView: View) {
        rootLayout = rootView.findViewById(R.id.face_camera_root_layout)
        modeToggleButton = rootView.findViewById(R.id.mode_toggle_button)
        viewFinder = rootView.findViewById(R.id.preview_view)
        backImageDefault = rootView.findViewById(R.id.back_button)
        faceFrameView = rootView.findViewById(R.id.face_frame)
        takePhotoFab = rootView.findViewById(R.id.take_photo_button)
        // The shutter starts disabled until onFaceDetected reports FaceInsideOval or
        // onFaceStateChanged enables it.
        takePhotoFab.isEnabled = false
        takePhotoFabIcon = rootView.findViewById(R.id.take_photo_icon)
        uploadImageButton = rootView.findViewById(R.id.upload_photo_button)
        documentTitle = rootView.findViewById(R.id.document_title)
        bottomActionButtons = rootView.findViewById(R.id.bottom_action_buttons)
        appBarLayout = rootView.findViewById(R.id.app_bar_layout)
        // Moves the app bar to the end of the coordinator's child order, so it is drawn above the
        // preview.
        appBarLayout.bringToFront()
        backTextViewDefault = rootView.findViewById(R.id.back_title)
        imageView = rootView.findViewById(R.id.cropping_placeholder)
        instructionDialogButton = rootView.findViewById(R.id.instructions_dialog_button)
        faceStatusIcon = rootView.findViewById(R.id.face_status_icon)
    }

    /**
     * The order matters here: initializeControllers must create instructionView and the dialog
     * before observers whose callbacks use them can fire. The logo is added last, after everything
     * else is wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gallazaMainViewModel.setSessionActive(true)

        initializeControllers(view)
        applyPreDrawSizing()
        setupTakePhotoButtons()
        setupClickListeners()

        observeViewVisibility()
        observeViewModels()
        observeInstructionState()
        observeSessionState()
        addPoweredByLogo()
    }

    /**
     * Upload stops face detection and drops pending main-handler work before handing control to
     * the picker. This keeps detection callbacks from changing the UI while the picker is open.
     */
    private fun setupTakePhotoButtons() {
        takePhotoFab.onSingleClick { onTakePhotoClick() }
        uploadImageButton.onSingleClick {
            gallazaMainViewModel.faceDetectionUseCase.stop()
            mainHandler.removeCallbacksAndMessages(null)
            // Detection is already stopped at this point, even when the fragment has no activity
            // and nothing else happens.
            if (activity != null) {
                gallazaMainViewModel.setSessionActive(false)
                gallazaMainViewModel.setUploadRequested(true)
                (activity as DIProvidingBaseActivity).imageProcessor.setEnabled(false)
                // If documentPicker is null, the safe call opens nothing, but the session has
                // already been marked inactive and upload requested.
                gallazaMainViewModel.documentPicker?.pickImage(activity, 103)
            }
        }
    }

    /**
     * The shutter tap goes through resetTakePhotoButton, which greys the button before starting
     * capture.
     */
    private fun onTakePhotoClick() {
        resetTakePhotoButton()
    }

    /**
     * titleTextView is looked up in onInstructionsChanged, so before that the safe call leaves the
     * title untouched.
     */
    private fun updateDocumentTitle() {
        titleTextView?.text = getString(StringResources.face_camera_session_title)

        val documentTitleText = getString(StringResources.face_camera_session_document_title)
        documentTitle.text = documentTitleText
    }

    /**
     * Once the face frame is measured, its width is set to 70% of its height. For example, a 600
     * px tall frame becomes 420 px wide.
     */
    private fun applyPreDrawSizing() {
        faceFrameView?.let { imageView ->
            OneShotPreDrawListener.add(imageView, ViewWidthRunnable(imageView))
        }
    }

    private fun setupClickListeners() {
        backImageDefault.setOnClickListener { onBackButtonClick(it) }
        backTextViewDefault.setOnClickListener { onCloseButtonClick(it) }

        modeToggleButton?.onSingleClick {
            // Any value other than front maps to front, and front maps to back. The provider is
            // then restarted so the new lens gets bound.
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
            startCameraProvider()
        }

        instructionDialogButton.onSingleClick {
            instructionsDialogFeature.show()
        }
    }

    /**
     * Both observers use the view lifecycle, so they stop delivering after onDestroyView and never
     * touch released views.
     */
    private fun observeViewModels() {
        cameraCroppingViewModel.getCroppingState().observe(viewLifecycleOwner, ::onFaceStateChanged)
        gallazaMainViewModel.uploadEnabled.observe(viewLifecycleOwner, ::onUploadEnabledChanged)
    }

    private fun observeInstructionState() {
        gallazaMainViewModel.instructionsData().observe(viewLifecycleOwner, ::onInstructionsChanged)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.logInfo("onDestroyFaceCameraSessionFragment")
        if (::instructionsDialogFeature.isInitialized) {
            instructionsDialogFeature.release()
        }

        loggingHandler?.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag,
            "onDestroy - " + Step.FACE.jsonName
        )
    }

    /**
     * Pending handler work is removed before super.onDestroyView so no posted task runs against
     * views being torn down. The other handlers are cleared after the camera is released and the
     * activity reference is dropped.
     */
    override fun onDestroyView() {
        Logger.logTrace(FaceCameraSessionFragment2::class.java.simpleName)
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()

        instructionView.release()
        releaseCamera()

        (activity as DIProvidingBaseActivity).cameraSessionFragment = null

        overlayView = null
        mainHandler.removeCallbacksAndMessages(null)
        backgroundHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()

        // Pausing clears the capturing and paused flags and stops detection. Detection is not
        // restarted here; onStart restarts the camera when isReady.
        gallazaMainViewModel.setCapturing(false)
        gallazaMainViewModel.setPaused(false)
        gallazaMainViewModel.faceDetectionUseCase.stop()
        Logger.logInfo("onPauseFaceCameraSessionFragment")
    }

    override fun onResume() {
        super.onResume()

        // Restores the enabled colours on every resume, whatever the last face state was. The next
        // cropping-state emission can override them.
        takePhotoFab.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), ColorRes.take_photo_button_enabled)
        )
        tintIcon(takePhotoFabIcon, ColorRes.take_photo_icon_enabled)
    }

    override fun onStart() {
        super.onStart()
        if (isReady) {
            startCamera()
        }
        Logger.logInfo("onStartFaceCameraSessionFragment")
    }

    override fun onStop() {
        super.onStop()
        Logger.logInfo("onStopFaceCameraSessionFragment")
    }

    /**
     * The controller receives the fragment's views and view models. Its topSheetState is later
     * read in onFaceDetected to decide whether the status icon may show.
     */
    private fun initializeControllers(view: View) {
        instructionView = InstructionsViewController(
            childFragmentManager, cameraCroppingViewModel, gallazaMainViewModel, view, viewLifecycleOwner, requireContext(), imageView, null, null, backImageDefault, instructionViewModel, backButton = faceStatusIcon, watermarkImage = poweredByLogo
        )
        instructionsDialogFeature = InstructionsVideoDialog(
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            layoutInflater = layoutInflater,
            gallazaMainViewModel = gallazaMainViewModel,
            loggingUseCase = loggingHandler,
        )
    }

    /**
     * Returns early when there is no flow state or partner info, or when the SDK is white-labeled.
     */
    private fun addPoweredByLogo() {
        val partnerNullable =
            gallazaMainViewModel.flowState?.partnerInfo ?: return
        if (partnerNullable.isSdkWhiteLabeled) {
            return
        }

        poweredByLogo = ImageView(requireContext()).apply {
            setImageResource(DrawableResourceIds.powered_by_logo)
        }

        // A null view means the view is already gone; the logo image is created but never added.
        val baseFragmentRootView = view ?: return
        // If the root is already laid out with no pending layout, its height is final and the logo
        // is placed now. Otherwise placement waits for the next layout pass.
        if (ViewCompat.isLaidOut(baseFragmentRootView) && !baseFragmentRootView.isLayoutRequested) {

            val layoutParams = LinearLayout.LayoutParams(
                dpToPx(100), dpToPx(50)
            )

            // The logo is 100x50 dp with its top at 85% of the root height minus 58 dp. For
            // example, a 2000 px root at density 2 gives 1700 - 116 = 1584 px. The alpha of 130
            // out of 255 leaves it about half opaque.
            val topMargin = ((baseFragmentRootView.measuredHeight * 0.85).toInt() - dpToPx(58))
            layoutParams.setMargins(dpToPx(8), topMargin, 0, 0)

            poweredByLogo?.layoutParams = layoutParams
            poweredByLogo?.imageAlpha = 130
            rootLayout.addView(poweredByLogo)

        } else {
            baseFragmentRootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so later layout passes do not add the
                    // logo a second time.
                    view.removeOnLayoutChangeListener(this)

                    val layoutParams = LinearLayout.LayoutParams(
                        dpToPx(100), dpToPx(50)
                    )

                    val topMargin = ((view.measuredHeight * 0.85).toInt() - dpToPx(58))
                    layoutParams.setMargins(dpToPx(8), topMargin, 0, 0)

                    poweredByLogo?.layoutParams = layoutParams
                    poweredByLogo?.imageAlpha = 130
                    rootLayout.addView(poweredByLogo)
                }
            })
        }
    }

    /**
     * FaceInsideOval enables the shutter at full opacity and shows the valid frame, with a regular
     * 13sp title. FaceNotDetected and FaceOutsideOval disable it at half opacity with a bold 14sp
     * title. Any other result leaves the UI unchanged.
     */
    override fun onFaceDetected(faceDetectionResultModel: FaceDetectionResultModel){
        when (faceDetectionResultModel){
             FaceDetectionResultModel.FaceInsideOval -> {

                takePhotoFabIcon.alpha = 1.0F
                takePhotoFab.isEnabled = true

                 faceFrameView?.setImageResource(DrawableResourceIds.face_frame_valid)
                 // The status icon is shown only while the controller's topSheetState is not 3;
                 // otherwise it is hidden.
                 if(instructionView.topSheetState != 3) {
                     faceStatusIcon?.let { tintIcon(it, ColorRes.face_status_valid) }
                     faceStatusIcon?.setImageResource(DrawableResourceIds.face_status_valid)
                     faceStatusIcon?.isVisible = true
                 }else{
                     faceStatusIcon?.isVisible = false
                 }
                (titleTextView as? GallaZaTextView)?.setCustomFont(activity, "hkgrotesk_regular.ttf", null)
                titleTextView?.textSize = 13f
            }
            FaceDetectionResultModel.FaceNotDetected, FaceDetectionResultModel.FaceOutsideOval -> {

                takePhotoFabIcon.alpha = 0.5F
                takePhotoFab.isEnabled = false

                faceFrameView?.setImageResource(DrawableResourceIds.face_frame_invalid)

                if(instructionView.topSheetState != 3) {
                    faceStatusIcon?.let { tintIcon(it, ColorRes.face_status_invalid) }
                    faceStatusIcon?.setImageResource(DrawableResourceIds.face_status_invalid)
                    faceStatusIcon?.isVisible = true
                }else{
                    faceStatusIcon?.isVisible = false
                }
                (titleTextView as? GallaZaTextView)?.setCustomFont(activity, "hkgrotesk_bold.ttf", null)
                titleTextView?.textSize = 14f
            }
            else -> {
            }
        }
    }

    private fun updateProgress(progress: Float) {
        applyPreviewMargins()
    }

    /**
     * Null emissions are ignored. With face authentication, the dialog button is always hidden and
     * captureStarted is false. Otherwise the view model's current instruction decides: generic
     * document or face instructions show the dialog button, not-needed hides it, and any other
     * instruction hides it and sets captureStarted to true.
     */
    private fun onInstructionsChanged(instruction: CurrentStepUiViewModel?) {
        if (instruction != null) {
            instructionViewModel.setCurrentInstruction(instruction.instructionEnum)

            if (gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication) {
                instructionDialogButton.isGone = true
                captureStarted = false
            } else {
                when (gallazaMainViewModel.getInstruction()) {
                    InstructionEnum.INSTRUCTION_NOT_NEEDED -> {
                        instructionDialogButton.isGone = true
                        captureStarted = false
                    }

                    InstructionEnum.DOCUMENT_GENERIC,
                    InstructionEnum.FACE_GENERIC -> {
                        captureStarted = false
                        instructionDialogButton.isVisible = true
                    }

                    else -> {
                        instructionDialogButton.isGone = true
                        captureStarted = true
                    }
                }
            }

            // overlayView is still set here, because this observer stops with the view lifecycle
            // before onDestroyView nulls it.
            titleTextView = overlayView!!.findViewById(R.id.title_text)
            updateDocumentTitle()
            updateProgress(instruction.documentCameraFrameRatio)
            updateViewsForState(instruction)
            // captureStarted must be decided before this call, since the controller is set up with
            // its value.
            instructionView.setup(captureStarted, instruction.shouldShowUploadButton)
        }
    }

    /**
     * Does nothing when detached. The lens toggle is shown first, then hidden again for face
     * authentication or an active face flow. The back title colour is only reset in the
     * non-capture branch.
     */
    private fun updateViewsForState(instruction: CurrentStepUiViewModel) {
        if (activity == null) {
            return
        }

        modeToggleButton?.isVisible = true
        if (gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication || gallazaMainViewModel.isFaceFlowActive) {
            modeToggleButton?.isGone = true
        }

        uploadImageButton.isVisible = instruction.shouldShowUploadButton

        if (captureStarted) {
            titleTextView?.setTextColor(
                ContextCompat.getColor(requireActivity(), ColorRes.title_text_capture_enabled)
            )
        } else {
            backTextViewDefault.setTextColor(
                ContextCompat.getColor(requireActivity(), ColorRes.back_title_text)
            )
            titleTextView?.setTextColor(
                ContextCompat.getColor(requireActivity(), ColorRes.title_text)
            )
        }
    }

    /**
     * A null value keeps the button's previous enabled state.
     */
    private fun onUploadEnabledChanged(isEnabled: Boolean?) {
        if (isEnabled != null) {
            uploadImageButton.isEnabled = isEnabled
        }
    }

    /**
     * Colours always follow the state's own flag. When capture is restricted, the button is
     * disabled and dimmed even if the state allows taking a photo.
     */
    private fun onFaceStateChanged(faceState: ButtonsEnabledState?) {
        if (faceState == null) {
            return
        }

        val isTakePhotoEnabled = faceState.isTakePhotoButtonEnabled()

        if (isTakePhotoEnabled) {
            takePhotoFab.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), ColorRes.take_photo_button_enabled)
            )
        } else {
            takePhotoFab.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), ColorRes.take_photo_button_disabled)
            )
        }

        val tintColor = if (isTakePhotoEnabled) ColorRes.take_photo_icon_enabled else ColorRes.take_photo_icon_disabled

        tintIcon(takePhotoFabIcon, tintColor)
        // Tints the shutter view's image with the same colour as the separate icon view, so both
        // match.
        takePhotoFab.setColorFilter(ContextCompat.getColor(requireContext(), tintColor))

        if (gallazaMainViewModel.isCaptureRestricted) {
            takePhotoFab.isEnabled = false
            takePhotoFabIcon.alpha = 0.5f
        } else {
            takePhotoFab.isEnabled = faceState.isTakePhotoButtonEnabled()
        }
    }

    /**
     * Resolves the colour resource through the target view's own context and applies it as an
     * image tint.
     */
    private fun tintIcon(target: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(
            target,
            ColorStateList.valueOf(ContextCompat.getColor(target.context, color))
        )
    }

    /**
     * The button is greyed before capture starts, so the user sees the tap was taken. Capture runs
     * only while the fragment is attached.
     */
    private fun resetTakePhotoButton() {
        tintIcon(takePhotoFabIcon, ColorRes.take_photo_icon_disabled)

        takePhotoFab.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), ColorRes.take_photo_button_disabled)
        )

        if (activity != null) {
            capturePhoto()
        }
    }

    /**
     * Runs once, before the first draw. The cast requires the view's parent to be a
     * ConstraintLayout; any other parent throws ClassCastException.
     */
    internal class ViewWidthRunnable(private val view: View) : Runnable {
        override fun run() {
            val desiredWidth = (view.measuredHeight * 0.7).toInt()
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = desiredWidth
            view.layoutParams = layoutParams
        }
    }

    private fun onCloseButtonClick(view: View?) {
        handleBackPress()
    }

    private fun onBackButtonClick(selectedView: View) {
        handleBackPress()
    }

    /**
     * Shared by system back, the back icon and the back title, and open for subclasses to
     * override. It logs the current step, then either closes the SDK, posts a one-shot
     * Event2(true) to show provider selection, or, for any other resolved action, shows the
     * activity's dialog.
     */
    protected open fun handleBackPress() {
        gallazaMainViewModel.internalLoggingHandler.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "onBackPressed - " + currentStep.name)

        when (gallazaMainViewModel.handleCameraSessionBackActionUseCase.resolveBackAction()) {
            HandleBackActionFromCameraSessionEnum.CloseSDK -> gallazaMainViewModel.closeSdk()
            HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection -> gallazaMainViewModel.providerSelectionScreenEvent().value =
                Event2(true)

            else -> (activity as DIProvidingBaseActivity).dialogHelper.show()
        }
    }
}
