/*
 * Shows the result of a capture step, either a photo or a chosen PDF, and lets the user retake or
 * submit it. Results come in through the cropping LiveData of cameraCroppingViewModel. On Loading,
 * handleCameraState shows the spinner. On Success, it posts handleResult 200 ms later, which
 * stores the bitmap or URI in baseCameraResultViewModel and posts a sizing pass
 * (displayPhotoResult, fitPreview or loadPhotoResult) after another 250 ms. Every delayed task
 * goes through mainHandler, which onDestroyView clears. Photos are submitted through submitPhoto
 * from the next button or the blur dialog; for zoom-liveness documents the dialog instead sends
 * StopDetection through identificationRegistrator, which observeUploadState turns into a loading
 * dialog.
 */
package app.cyradex.result

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.ybq.android.spinkit.SpinKitView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.domain.models.GallazaUploadItem
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import app.R
import app.camera.result.CameraSessionResult
import app.camera.result.CameraSessionResult.CameraSessionImageResult
import app.camera.result.CameraSessionResult.CameraSessionPdfResult
import app.camera2.PhotoTakingType.AutocaptureType
import livedata.event.Event2
import livedata.event.EventObserver2
import app.logging2.Logger
import app.result.Result2
import overlay.AnimationUtils
import app.ui.model.CurrentStepUIViewModel as CurrentStepUiViewModel
import app.ui.model.PhotoResultDetailsCardTitlesViewModel
import gallaza.ui.dialogs.BlurResultDialogController
import app.overlay.DocumentStepMapper
import app.results.ui.showWithFade
import util.view.doOnGlobalLayout
import util.view.setOnSingleClickListener
import jalsarel.JalsaRelAction
import capture.ui.DocumentResultView
import sdk.core.getFileName

/**
 * Fields such as backImage, backTextView, nextButton, retakeButton, dialog,
 * blurResultDialogController, documentResultView and the view models are inherited from
 * CyraDexResultFragment and are assigned or read here.
 */
internal class CyraDexResultFragment2 : CyraDexResultFragment() {
    private var overlayLayout: CardView? = null
    private lateinit var resultTitle: TextView
    private lateinit var retakeButtonTextViewV2: TextView
    private lateinit var documentCardViewV2: CardView
    private lateinit var cyraDexImageViewV2: ImageView
    private lateinit var contentHolder: ConstraintLayout
    private lateinit var spinKit: SpinKitView
    /**
     * These views are nullable and reached through safe calls, so a layout without one of them
     * just skips the updates aimed at it.
     */
    private var firstHintText: TextView? = null
    private var statusIcon: ImageView? = null
    private var secondHintText: TextView? = null
    private var hintContainer: CardView? = null
    private var statusCard: CardView? = null
    /**
     * Set from shouldShowUploadButton on each instructions update and read by handleResult to
     * choose the sizing path. It stays true until the first update arrives.
     */
    private var retakeEnabled: Boolean = true

    /**
     * Runs all delayed UI work on the main thread, so that onDestroyView can cancel every pending
     * task with one removeCallbacksAndMessages call.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Enabled from construction, so system back takes the same path as the back image and the back
     * text.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackAction()
        }
    }

    /**
     * Sizes the preview before revealing it. For an autocapture result the image is 80% of the
     * fragment width, so a 1000 px wide view gives 800 px. The height is that width times the
     * visible area's height over its width. For any other result the size is the crop rectangle,
     * so left 100 and right 900 give a width of 800.
     */
    private fun displayPhotoResult(data: CameraSessionImageResult) {
        val cameraLibrary = data.cameraLibraryEnum

        if (cameraLibrary is AutocaptureType) {
            val visibleArea = cameraLibrary.visibleArea

            val ratio = visibleArea.height() / visibleArea.width()
            val width = view?.width?.times(0.8)

            val layoutParams = cyraDexImageViewV2.layoutParams
            layoutParams?.width = width!!.toInt()
            layoutParams?.height = (width!! * ratio).toInt()
            cyraDexImageViewV2.layoutParams = layoutParams

            // A partly visible document keeps the preview but switches to the error state, which
            // blocks the next button.
            if (!cameraLibrary.isFullyVisible) {
                showErrorState(data)
            }
        } else {
            val coordinates = data.rectangleCoordinates
            val layoutParams = cyraDexImageViewV2.layoutParams
            layoutParams?.width = coordinates.rectangleRight - coordinates.rectangleLeft
            layoutParams?.height = coordinates.rectangleBottom - coordinates.rectangleTop
            cyraDexImageViewV2.layoutParams = layoutParams
        }

        // fitPreview and loadPhotoResult end with the same reveal: transparent card, idle cropping
        // state, content faded in and spinner hidden.
        documentCardViewV2.setCardBackgroundColor(Color.TRANSPARENT)
        cameraCroppingViewModel.showIdleState()
        contentHolder.showWithFade()
        spinKit.visibility = View.INVISIBLE
    }

    /**
     * Runs 250 ms after it was posted, so the isAdded check stops getString from failing once the
     * fragment has detached. The title starts as the generic PDF title and is replaced by the file
     * name. If getFileName throws anything, the generic title is put back.
     */
    private fun loadPhotoResult(context: Context?, uri: Uri) {
        if (!isAdded) return

        resultTitle.text = getString(R.string.pdf_document_title)

        // With a null context the title stays generic and no PDF icon is set, but the preview is
        // still sized and revealed.
        if (context != null) {
            try {
                val fileName = getFileName(uri, context)
                resultTitle.text = fileName
            } catch (e: Exception) {
                resultTitle.text = getString(R.string.pdf_document_title)
            }

            cyraDexImageViewV2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pdf_document_icon))
        }

        // Fixed preview height for the PDF icon
        val layoutParams = cyraDexImageViewV2.layoutParams
        // Layout params are in pixels, and only the height is forced; the width keeps the layout's
        // value.
        layoutParams?.height = 700

        // A zero elevation removes the card shadow behind the PDF icon.
        documentCardViewV2.cardElevation = 0.0f

        cyraDexImageViewV2.layoutParams = layoutParams
        documentCardViewV2.setCardBackgroundColor(Color.TRANSPARENT)

        cameraCroppingViewModel.showIdleState()
        spinKit.visibility = View.INVISIBLE

        contentHolder.showWithFade()
    }

    /**
     * The context is captured when the task is posted, not when it runs 250 ms later.
     */
    private fun scheduleResultLoad(uri: Uri, context: Context?) {
        mainHandler.postDelayed({ loadPhotoResult(context, uri) }, 250L)
    }

    /**
     * Only called from the Success branch of handleCameraState, so the first cast holds. If the
     * payload is not a CameraSessionResult, the second cast throws ClassCastException.
     */
    private fun processPendingResult(result: Result2<*>) {
        handleResult((result as Result2.Success<*>).data as CameraSessionResult)
    }

    /**
     * Returns without changes if the view is already gone. Otherwise it sets the preview width to
     * 70% of the root, so 1000 px gives 700, and leaves the height to the layout.
     */
    private fun fitPreview() {
        val rootView = view ?: return
        val width = rootView.width * 0.7

        val layoutParams = cyraDexImageViewV2.layoutParams
        layoutParams.width = width.toInt()
        cyraDexImageViewV2.layoutParams = layoutParams

        documentCardViewV2.setCardBackgroundColor(Color.TRANSPARENT)
        cameraCroppingViewModel.showIdleState()
        contentHolder.showWithFade()
        spinKit.visibility = View.INVISIBLE
    }

    private fun hideOverlay() {
        overlayLayout?.visibility = View.INVISIBLE
    }

    /**
     * Waits for a global layout pass so that the root has a real width, then posts fitPreview
     * another 250 ms later.
     */
    private fun showPhotoPreview() {
        cyraDexImageViewV2.setImageBitmap(baseCameraResultViewModel.bitmap)
        cyraDexImageViewV2.doOnGlobalLayout {
            mainHandler.postDelayed({ fitPreview() }, 250L)
        }
    }

    /**
     * Both titles are string resource IDs. A null first title leaves the old text in place. A null
     * second title hides the whole hint card instead of clearing the text.
     */
    private fun updateHintText(hintModel: PhotoResultDetailsCardTitlesViewModel) {
        if (hintModel.photoResultCardTitle != null) {
            firstHintText?.text = requireContext().resources.getString(hintModel.photoResultCardTitle)
        }

        if (hintModel.photoResultCardTitleSecond != null) {
            secondHintText?.text = requireContext().resources.getString(hintModel.photoResultCardTitleSecond)
        } else {
            hintContainer?.visibility = View.INVISIBLE
        }
    }

    /**
     * Each instructions update refreshes both the retake flag and the hint texts.
     */
    private fun handleStateUpdate(state: CurrentStepUiViewModel) {
        retakeEnabled = state.shouldShowUploadButton
        updateHintText(state.photoResultDetailsCardTitles)
    }

    /**
     * Any Result2 other than Loading or Success is ignored here and leaves the views as they are.
     */
    private fun handleCameraState(result: Result2<*>) {
        if (result is Result2.Loading) {
            spinKit.visibility = View.VISIBLE
            contentHolder.visibility = View.INVISIBLE
        } else if (result is Result2.Success<*>) {
            // This uses mainHandler, so onDestroyView cancels it before the view is gone.
            mainHandler.postDelayed({ processPendingResult(result) }, 200L)
        }
    }

    /**
     * The first lambda gets the option picked in the blur dialog and records a skip-analysis flag
     * for the current document class. The second lambda handles the dialog's retake. Nothing is
     * observed if blurResultDialogController is null, so initViewModels must run first.
     */
    private fun observeSkipAnalysis() {
        blurResultDialogController?.observeState({ skipAnalysis: SkipAnalysisEnum ->
            gallazaMainViewModel.setSkipAnalysis(gallazaMainViewModel.currentDocumentStore.getDocumentClass())
            val flowState = gallazaMainViewModel.flowState
            // For zoom-liveness documents nothing is submitted here; StopDetection goes to the
            // registrator, and observeUploadState answers it with the loading dialog.
            if (flowState != null && flowState.isZoomLivenessDocument(gallazaMainViewModel.currentDocumentStore.getDocumentClass())) {
                val session = gallazaMainViewModel.identificationRegistrator
                session!!.getResultLiveData().value = Event2(JalsaRelAction.StopDetection)
            } else {
                submitPhoto(baseCameraResultViewModel.bitmap, baseCameraResultViewModel.isFlipped, skipAnalysis)
            }
        }) {
            Logger.logDebug("retakeButton pressed glareBlur")
            retakeAfterError()
        }
    }

    private fun observeDocumentState() {
        cameraCroppingViewModel.getCroppingResultLiveData().observe(viewLifecycleOwner) { state ->
            handleCameraState(state)
        }
    }

    /**
     * StartDetection is set before observing. LiveData hands its current value to a new observer,
     * so this observer first receives that StartDetection, which falls into the empty branch.
     */
    private fun observeUploadState() {
        gallazaMainViewModel.identificationRegistrator?.getResultLiveData()?.value = Event2(JalsaRelAction.StartDetection)

        val session = gallazaMainViewModel.identificationRegistrator
        // identificationRegistrator must be non-null here; the caller only checks flowState and
        // the current document.
        session!!.getResultLiveData().observe(viewLifecycleOwner, EventObserver2 { action ->
            when (action) {
                // A retry records the angle-video upload item, closes the loading dialog and sets
                // StartDetection again for the next round.
                JalsaRelAction.RetryDetection -> {
                    gallazaMainViewModel.handleUploadedItem(GallazaUploadItem.AngleVideo)
                    dialog?.dismiss()
                    gallazaMainViewModel.identificationRegistrator?.getResultLiveData()?.value = Event2(JalsaRelAction.StartDetection)
                }

                // showLoadingDialog returns early while a dialog is already showing, so repeated
                // StopDetection events never stack dialogs.
                JalsaRelAction.StopDetection -> showLoadingDialog()

                JalsaRelAction.StartDetection -> {}
            }
        })
    }

    /**
     * Must run after initViewModels because documentResultView is dereferenced with a non-null
     * assertion. observeButtonsState is inherited.
     */
    private fun observeViewModel() {
        gallazaMainViewModel.instructionsData().observe(viewLifecycleOwner) { result ->
            handleStateUpdate(result)
        }

        observeButtonsState()

        observeDocumentState()

        documentResultView!!.observeState()
    }

    /**
     * Logs the current step, then lets the back-action use case decide. Any result other than
     * CloseSDK or NavigateToProviderSelection goes to the host's onCloseRequested, which needs the
     * host activity to be GallazaMainActivity.
     */
    private fun handleBackAction() {
        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag,
            "onBackPressedResult - " + currentStep.name
        )

        val actionEnum = gallazaMainViewModel.handleCameraSessionBackActionUseCase.resolveBackAction()
        when (actionEnum) {
            HandleBackActionFromCameraSessionEnum.CloseSDK -> {
                gallazaMainViewModel.closeSdk()
            }

            HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection -> gallazaMainViewModel.providerSelectionScreenEvent().value =
                Event2(true)

            else -> {
                (activity as GallazaMainActivity).onCloseRequested()
            }
        }
    }

    /**
     * Back uses plain click listeners, while retake and next use the single-click variant.
     */
    private fun setupClickListeners() {
        backImage.setOnClickListener { handleBackAction() }
        backTextView.setOnClickListener { handleBackAction() }

        retakeButton.setOnSingleClickListener {
            Logger.logDebug("retakeButton pressed cyraDexResult")
            retakeAfterError()
        }

        nextButton.setOnSingleClickListener {
            // Submission with analysis (NotSkip) only once the flow has enabled submission;
            // otherwise analysis is marked NotUsing.
            if (gallazaMainViewModel.flowState?.isProcessingPending() == false) {
                submitPhoto(baseCameraResultViewModel.bitmap, baseCameraResultViewModel.isFlipped, SkipAnalysisEnum.NotSkip)
            } else {
                submitPhoto(baseCameraResultViewModel.bitmap, baseCameraResultViewModel.isFlipped, SkipAnalysisEnum.NotUsing)
            }
        }
    }

    /**
     * The dialog cannot be cancelled by the user; in this class only the RetryDetection branch
     * dismisses it.
     */
    private fun showLoadingDialog() {
        if (dialog?.isShowing == true) return

        val builder = AlertDialog.Builder(requireContext(), R.style.loading_dialog_theme)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.glare_blur_loading_v2, null)
        builder.setView(dialogView)

        dialog = builder.create()
        dialog?.setCancelable(false)
        dialog?.show()
    }

    /**
     * After the superclass reset, the image view's drawing cache bitmap is recycled if it exists
     * and is not already recycled.
     */
    override fun resetForRetake() {
        super.resetForRetake()
        val cache = cyraDexImageViewV2.drawingCache
        if (cache != null && !cache.isRecycled) { cache.recycle() }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backCallback

    /**
     * Disables the next button and dims it to 40% opacity. It hides the second hint card and
     * replaces the first hint with the message for the current document step, then applies the
     * error colours to the icon, card and text.
     */
    private fun showErrorState(data: CameraSessionImageResult) {
        nextButton.isEnabled = false
        nextButton.alpha = .4f
        hintContainer?.visibility = View.INVISIBLE
        firstHintText?.text = getString(
            DocumentStepMapper.stepToResId(
                data.currentDocumentStep
            )
        )
        statusIcon?.setImageResource(R.drawable.photo_result_error_icon)
        statusIcon?.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.photo_result_error_icon_tint
            )
        )
        statusCard?.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.photo_result_error_card_background
            )
        )
        firstHintText?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.photo_result_error_text
            )
        )
    }

    /**
     * The bitmap is shown at once, and the sizing and reveal happen 250 ms later in
     * displayPhotoResult.
     */
    private fun showPendingPhoto(data: CameraSessionImageResult) {
        cyraDexImageViewV2.setImageBitmap(baseCameraResultViewModel.bitmap)
        mainHandler.postDelayed({ displayPhotoResult(data) }, 250L)
    }

    private fun handleResult(result: CameraSessionResult) {
        when (result) {
            is CameraSessionImageResult -> {
                // Image and PDF results are mutually exclusive: each branch clears the other's
                // field in baseCameraResultViewModel.
                baseCameraResultViewModel.uri = null
                baseCameraResultViewModel.bitmap = result.documentImage
                baseCameraResultViewModel.isFlipped = result.isImageUploaded

                // A fresh capture with retake enabled takes the sized path with the visibility
                // check. An uploaded image, or retake disabled, gives the simpler 70%-width
                // preview.
                if (retakeEnabled && !baseCameraResultViewModel.isFlipped) {
                    showPendingPhoto(result)
                } else {
                    showPhotoPreview()
                }
            }

            is CameraSessionPdfResult -> {
                // Only the URI stays set for a PDF, so later submission or retake logic sees one
                // kind of result.
                baseCameraResultViewModel.bitmap = null
                firstHintText?.setText(R.string.pdf_document_hint)
                baseCameraResultViewModel.uri = result.uri
                scheduleResultLoad(result.uri, context)
            }
        }
    }

    /**
     * Assigns both this class's views and the inherited button and back views from the same
     * layout.
     */
    private fun bindViews(rootView: View) {
        cyraDexImageViewV2 = rootView.findViewById(R.id.document_photo_result_image)
        documentCardViewV2 = rootView.findViewById(R.id.cardview_photo_result)
        retakeButtonTextViewV2 = rootView.findViewById(R.id.result_retake_button_title)
        backImage = rootView.findViewById(R.id.common_back_button)
        backTextView = rootView.findViewById(R.id.camera_session_back_title)
        nextButton = rootView.findViewById(R.id.photo_result_next_step)
        retakeButton = rootView.findViewById(R.id.photo_result_retake_photo)
        contentHolder = rootView.findViewById(R.id.viewholder_without_buttons)
        spinKit = rootView.findViewById(R.id.photo_result_loading_photo)
        firstHintText = rootView.findViewById(R.id.photo_result_first_hint)
        statusIcon = rootView.findViewById(R.id.photo_result_status_icon)
        secondHintText = rootView.findViewById(R.id.photo_result_second_hint)
        hintContainer = rootView.findViewById(R.id.photo_result_hint_card)
        statusCard = rootView.findViewById(R.id.photo_result_status_card)
        overlayLayout = rootView.findViewById(R.id.photo_result_overlay_card)
        resultTitle = rootView.findViewById(R.id.document_photo_result_title)
    }

    /**
     * The dialog controller and DocumentResultView are tied to the view lifecycle, so they are
     * created again on each onViewCreated.
     */
    private fun initViewModels(view: View) {
        val context = requireContext()
        val owner = viewLifecycleOwner
        val inflater = layoutInflater
        blurResultDialogController = BlurResultDialogController(context, owner, inflater, gallazaMainViewModel)
        documentResultView = DocumentResultView(gallazaMainViewModel, view, layoutInflater, viewLifecycleOwner, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager.
        val layout = inflater.inflate(R.layout.fragment_document_photo_result_v2, container, false)
        bindViews(layout)
        return layout
    }

    /**
     * The document view is dismissed and dropped, and pending delayed tasks are cancelled before
     * super runs. Then the host activity's cameraSessionFragment reference is cleared.
     */
    override fun onDestroyView() {
        documentResultView?.dismiss()
        documentResultView = null
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        (activity as GallazaMainActivity).cameraSessionFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before the observers, which dereference the controller and the document view.
        initViewModels(view)

        hideOverlay()
        setupClickListeners()

        // The action buttons fade in from fully transparent.
        AnimationUtils.fadeIn(retakeButton, null)
        AnimationUtils.fadeIn(retakeButtonTextViewV2, null)
        AnimationUtils.fadeIn(nextButton, null)

        observeViewModel()
        observeLoadingRequests()
        observeSkipAnalysis()

        // Holds the current document class, not a session; without it, or without a flow state,
        // upload-state observation is never started.
        val session = gallazaMainViewModel.currentDocumentStore.getDocumentClass()
        if (session != null) {
            val flow = gallazaMainViewModel.flowState
            if (flow != null) {
                // Upload-state observation only starts for zoom-liveness documents with both a
                // current document and a flow state present.
                if (flow.isZoomLivenessDocument(session)) {
                    observeUploadState()
                }
            }
        }
    }
}
