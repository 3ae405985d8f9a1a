/*
 * Subclasses feed this base capture fragment its views through setters, then drive it with
 * setupCamera, bindCamera, captureIfReady and releaseCamera. setupCamera takes the capture
 * controller from the cropping view model and starts its preview on the overlay container.
 * bindCamera waits for the preview layout, then binds a CameraX preview and an image analysis
 * whose analyzer is the controller's scanner, running on a single-thread executor kept in the
 * session view model. captureIfReady hands the controller's result frame to cropPhoto on the UI
 * thread. A 250 ms main-thread loop, restarted on resume, registers frame callbacks while frames
 * should be recorded.
 */
package app.document.camera

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.camera2.CameraUseCaseFactory
import app.camera2.PhotoTakingType
import app.instructions.InstructionsViewController
import app.photo.BitmapPhoto
import app.ui.model.UploadStepTextViewModel
import camera.BaseCaptureFragment
import capture.ui.DocumentCameraController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.PhotoToCroppingType
import geometry2.ViewSize
import java.util.concurrent.Executors

/**
 * Base of the document capture screens: holds the views the subclass binds, runs the CameraX
 * preview with the GarreTec frame analyzer of the cropping view model and hands captured frames
 * to cropping.
 */
open class DocumentCameraFragment : BaseCaptureFragment() {

    /**
     * Told when the camera session is closed by the user.
     */
    interface OnCloseListener {
        fun onSessionClosed(closed: Boolean)
    }

    /**
     * Null until setCloseListener is called; callers read it through closeListener.
     */
    private var closeListenerRef: OnCloseListener? = null
    val closeListener: OnCloseListener?
        get() = closeListenerRef

    private var sessionRootView: View? = null
    val rootView: View?
        get() = sessionRootView

    /**
     * Runs the frame capture loop, and receives each captured frame before it reaches the view
     * model.
     */
    protected val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A second main-thread handler for subclasses' delayed work, kept apart from mainHandler's
     * capture loop.
     */
    protected val delayHandler = Handler(Looper.getMainLooper())

    /**
     * Null until setupCamera runs. Until then, restartAnalysis returns early, capture requests and
     * the torch do nothing, and setAnalysisActive leaves analysis inactive.
     */
    protected var cameraController: DocumentCameraController? = null

    internal lateinit var instructionsViewController: InstructionsViewController

    /**
     * These lateinit views must be set through their setters before use, or reading them throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var cameraFrame: ImageView

    protected var cameraPreviewChild: View? = null

    protected lateinit var takePhotoFab: ImageView

    protected lateinit var takePhotoFabIcon: ImageView

    protected lateinit var backImageDefault: ImageView

    protected lateinit var backTextViewDefault: TextView

    protected lateinit var imageView: ImageView

    protected var instructionButton: ImageView? = null

    protected var switchCameraButton: ImageView? = null

    private var previewView: PreviewView? = null

    private var flashButton: ImageView? = null

    private var titleTextView: TextView? = null

    private var container: ViewGroup? = null

    private var camera: Camera? = null

    /**
     * Back camera by default. startCameraProvider reads it to build the selector, so a change
     * takes effect at the next bindCamera.
     */
    private var lensFacingValue = CameraSelector.LENS_FACING_BACK
    protected val lensFacing: Int
        get() = lensFacingValue

    /**
     * startCameraProvider applies this to the torch after every binding, so the torch choice
     * survives rebinding.
     */
    private var flashOn = false
    protected val flashEnabled: Boolean
        get() = flashOn

    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    protected var imageQuality = 0
        private set

    private var instructionsShown = false
    private var documentRectangleEnabled = false
    private var frameCaptureEnabled = false
    private var analysisActive = false
    /**
     * Zero means no frame. setAnalysisActive counts only values above zero as a frame, and
     * captureIfReady passes the value to cropping as a Double.
     */
    private var documentFrameRatio = 0f

    fun setCloseListener(listener: OnCloseListener?) {
        closeListenerRef = listener
    }

    fun setRootView(view: View) {
        sessionRootView = view
    }

    fun setPreviewView(view: PreviewView) {
        previewView = view
    }

    fun setOverlayLayout(view: View) {
        cameraPreviewChild = view
    }

    fun setOverlayImage(view: ImageView) {
        cameraFrame = view
    }

    fun setFlashButton(view: ImageView) {
        flashButton = view
    }

    fun getFlashButton(): ImageView? = flashButton

    fun setSecondaryIcon(view: ImageView) {
        instructionButton = view
    }

    /**
     * A distinct JVM name avoids a clash with the setter Kotlin generates for the lateinit
     * property; the same holds for the annotated setters below.
     */
    @JvmName("assignTakePhotoFab")
    fun setTakePhotoFab(view: ImageView) {
        takePhotoFab = view
    }

    @JvmName("assignTakePhotoFabIcon")
    fun setTakePhotoFabIcon(view: ImageView) {
        takePhotoFabIcon = view
    }

    @JvmName("assignBackImageDefault")
    fun setBackImageDefault(view: ImageView) {
        backImageDefault = view
    }

    @JvmName("assignBackTextViewDefault")
    fun setBackTextViewDefault(view: TextView) {
        backTextViewDefault = view
    }

    @JvmName("assignImageView")
    fun setImageView(view: ImageView) {
        imageView = view
    }

    fun setContainer(view: ViewGroup?) {
        container = view
    }

    fun overlayContainer(): ViewGroup? = container

    fun setImageQuality(quality: Int) {
        imageQuality = quality
    }

    fun setTitleText(view: TextView) {
        titleTextView = view
    }

    fun getTitleTextView(): TextView? = titleTextView

    internal fun setInstructionView(controller: InstructionsViewController) {
        instructionsViewController = controller
    }

    protected fun setLensFacing(facing: Int) {
        lensFacingValue = facing
    }

    /**
     * Switches the torch of the bound camera; the choice is kept for the next binding.
     */
    protected fun setFlashEnabled(enabled: Boolean) {
        flashOn = enabled
        camera?.cameraControl?.enableTorch(enabled)
    }

    protected fun setupInstructions(shouldShowInstructions: Boolean) {
        instructionsShown = shouldShowInstructions
    }

    protected fun shouldShowInstructions(): Boolean = instructionsShown

    protected fun setDocumentRectangleEnabled(enabled: Boolean) {
        documentRectangleEnabled = enabled
    }

    /**
     * Frames are captured alongside the photo on secure front or back steps.
     */
    protected fun setFrameCaptureEnabled(stepName: String) {
        // When there is no flow state, frame capture counts as disabled.
        frameCaptureEnabled = gallazaMainViewModel.flowState?.isSecureFrontOrBackStep(stepName) ?: false
    }

    protected fun isFrameCaptureEnabled(): Boolean = frameCaptureEnabled

    /**
     * Keeps the frame ratio of the step; analysis runs only with a frame to align to and the
     * GarreTec engine loaded.
     */
    protected fun setAnalysisActive(frameRatio: Float) {
        documentFrameRatio = frameRatio
        // Evaluated only when this is called, so if the controller becomes ready later this must
        // be called again. For example, ratio 1.58 with a ready controller gives active, while
        // ratio 0 is never active.
        analysisActive = frameRatio > 0f && cameraController?.ready == true
    }

    protected fun isAnalysisActive(): Boolean = analysisActive

    protected fun showUploadSessionTitle(uploadSessionTitle: UploadStepTextViewModel) {
        // A defined step shows its string resource and an undefined step shows its preformatted
        // custom title. With no title view, nothing is shown.
        getTitleTextView()?.text = when (uploadSessionTitle) {
            is UploadStepTextViewModel.IdentificationStepUploadTextViewModelStepIsDefined ->
                getString(uploadSessionTitle.resTitle)
            is UploadStepTextViewModel.IdentificationStepUploadTextViewModelStepIsNotDefined ->
                uploadSessionTitle.customFormattedUnknownStepTitle
        }
    }

    open fun getBackPressedCallback(): OnBackPressedCallback? = null

    /**
     * Called once the camera use cases are bound.
     */
    open fun onCameraReady() {
    }

    /**
     * While the camera runs, for a partner that records the identification or on a secure front
     * or back step, a frame every 250 ms goes to the cropping view model's submitPhotoBytes (the
     * step's frames, zipped and sent with its photo), as the face camera hands its frames. Pausing
     * clears the main handler, which stops it; resuming starts it again.
     */
    private val frameCapture = object : Runnable {
        override fun run() {
            // Both conditions are checked on every tick, so a change to either one takes effect
            // within 250 ms.
            if (gallazaMainViewModel.flowState?.isRecordIdentification() == true || frameCaptureEnabled) {
                // Each delivered frame is posted to the main thread before it goes to
                // submitPhotoBytes; its rotation is dropped.
                cameraController?.setFrameCallbacks({ frame, _ -> mainHandler.post { cameraCroppingViewModel.submitPhotoBytes(frame) } }, null)
            }
            // The loop reschedules itself on every tick, even when nothing is captured, until its
            // callbacks are removed from mainHandler.
            mainHandler.postDelayed(this, 250L)
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps a single loop running when onResume comes again while a tick is
        // still scheduled.
        mainHandler.removeCallbacks(frameCapture)
        mainHandler.post(frameCapture)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBackPressedCallback()?.let {
            // Tied to the view lifecycle owner, so the callback is removed when the view is
            // destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
        }
        // Keeps currentStep in line with the view model for as long as the view exists.
        gallazaMainViewModel.currentStepLiveData().observe(viewLifecycleOwner) { combinedStep ->
            currentStep = combinedStep
        }
    }

    /**
     * Prepares the GarreTec controller; without camera permission it is asked for again (the
     * camera is bound on start once permission is held).
     */
    protected fun setupCamera() {
        val controller = cameraCroppingViewModel.smartIDCaptureFeature
        cameraController = controller
        // init runs before startPreview, and the preview starts only when the overlay container is
        // a RelativeLayout.
        controller.init(requireContext())
        (overlayContainer() as? RelativeLayout)?.let {
            controller.startPreview(requireContext(), it, previewView)
        }
        if (!isReady) {
            requestPermissionsAgain()
        }
    }

    /**
     * Binds preview and frame analysis for the current lens once the preview is laid out.
     */
    protected fun bindCamera() {
        // Without a preview view, binding is skipped without logging.
        val finder = previewView ?: return
        // Posting defers the work until the view is attached, so its width, height and display can
        // be read.
        finder.post {
            // previewView is checked again because releaseCamera may have cleared it before the
            // posted block ran.
            if (previewView != null && finder.display != null) {
                startCameraProvider(finder)
            } else {
                loggingHandler?.logEvent(
                    GallazaLoggingTypeEnum.CAMERALOG.tag,
                    "camerax_document_error_view_finder_display_null"
                )
            }
        }
    }

    private fun startCameraProvider(finder: PreviewView) {
        // Aspect ratio and rotation are read on the main thread before the provider future
        // completes, then used by both use cases.
        val aspectRatio = cameraSessionViewModel.getAspectRatioIndex(finder.width, finder.height)
        val rotation = finder.display.rotation
        val cameraSelector = CameraUseCaseFactory.createCameraSelector(lensFacing)
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                val preview = CameraUseCaseFactory.createPreview(aspectRatio, rotation)
                preview.setSurfaceProvider(finder.surfaceProvider)
                // A new executor is made for each binding, and storing it in the session view
                // model lets releaseCamera shut it down.
                val executor = Executors.newSingleThreadExecutor()
                cameraSessionViewModel.setExecutorService(executor)
                val imageAnalysis = CameraUseCaseFactory.createImageAnalysis(aspectRatio, rotation)
                imageAnalysis.setAnalyzer(executor, cameraCroppingViewModel.smartIDCaptureFeature.scanner)
                // Unbinding first means a rebind, for example after a lens switch, replaces the
                // old use cases instead of adding to them.
                cameraProvider.unbindAll()
                // Bound to the view lifecycle, so CameraX stops the camera when the view is
                // destroyed.
                camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageAnalysis)
                camera?.cameraControl?.enableTorch(flashEnabled)
                onCameraReady()
            } catch (exception: Exception) {
                // Any binding failure is only logged; onCameraReady is then not called.
                loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "camerax_document_error", exception)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Stops the running recognition session and starts it again when analysis is active.
     */
    protected fun restartAnalysis() {
        val controller = cameraController ?: return
        // stopPreview runs even when analysis is inactive, so an inactive step ends with
        // recognition stopped.
        controller.stopPreview()
        if (analysisActive) {
            controller.startCapture(requireContext(), null, null)
        }
    }

    /**
     * Takes the next analyzed frame and hands it to cropping; without camera permission it is
     * asked for again.
     */
    protected fun captureIfReady() {
        if (!isReady) {
            requestPermissionsAgain()
            return
        }
        val finder = previewView ?: return
        // The preview size is taken when capture is requested, not when the result arrives.
        val previewSize = ViewSize(finder.width, finder.height)
        cameraController?.requestResult { bitmap, rotation ->
            activity?.runOnUiThread {
                cameraCroppingViewModel.cropPhoto(
                    BitmapPhoto(bitmap, rotation),
                    previewSize,
                    if (documentRectangleEnabled) PhotoToCroppingType.DOCUMENT_RECTANGLE else PhotoToCroppingType.DOCUMENT_NO_RECTANGLE,
                    false,
                    ratio = documentFrameRatio.toDouble(),
                    cameraLibraryEnum = PhotoTakingType.CameraXType(CameraXPhotoTakingType.WITH_FRAMES)
                )
            }
        }
    }

    protected fun releaseCamera() {
        // After release, bindCamera and captureIfReady return early until setPreviewView is called
        // again, and the stored analysis executor is shut down.
        cameraController?.stopPreview()
        previewView?.removeAllViews()
        previewView = null
        camera = null
        cameraSessionViewModel.getExecutorService()?.shutdown()
    }
}
