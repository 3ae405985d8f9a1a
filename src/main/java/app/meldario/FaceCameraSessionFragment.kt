/*
 * Runs a CameraX face-capture screen: once camera permission is granted, it binds a preview, frame
 * analysis and still capture to the fragment's lifecycle, sends analysed frames to a face
 * detection use case, and turns a captured photo into a face crop request. Permission results go
 * through handlePermissionResult into startCamera, which waits for the view finder to be laid out
 * before startCameraProvider and bindCameraUseCases run on the main executor. A photo comes either
 * from the analyzer's latest frame or from a JPEG written to the cache dir, and both paths meet in
 * deliverCapturedPhoto, which moves to the UI thread for setUpPhoto. mainHandler carries the
 * repeating frame loop, and backgroundHandler later clears it after a capture; both run on the
 * main looper.
 */
package app.meldario

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.google.common.util.concurrent.ListenableFuture
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.PhotoToCroppingType
import com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels.FaceDetectionResultModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import app.instructions.InstructionsViewController
import app.photo.BitmapPhoto
import app.image.ExifOrientationMapper
import app.image.FrameAnalyzer
import app.logging2.Logger
import app.permission.PermissionCallback
import app.camera4.CameraUseCaseFactory
import app.camera2.PhotoTakingType
import camera.BaseCaptureFragment
import error.messages.ErrorMessageProvider
import geometry2.ViewSize
import ui.state.UiState
import sdk.core.exhaustive
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors

internal open class FaceCameraSessionFragment : BaseCaptureFragment(), FrameAnalyzer.FrameListener {
    protected var captureStarted = false

    /**
     * Passed unchanged to CameraUseCaseFactory.createCameraSelector when the provider starts;
     * subclasses may set it before startCamera.
     */
    protected var lensFacing = 0

    protected lateinit var instructionView: InstructionsViewController

    /**
     * Set in startCameraProvider from the view finder's measured size, before any analyzer is
     * bound, so processFrame and setUpPhoto can read it; reading it before that point throws
     * because it is lateinit.
     */
    private lateinit var cameraPreviewSize: ViewSize

    protected var overlayView: View? = null

    protected var titleTextView: TextView? = null

    protected lateinit var imageView: ImageView

    protected lateinit var backImageDefault: ImageView

    protected lateinit var backTextViewDefault: TextView

    protected var faceFrameView: ImageView? = null

    private var preview: Preview? = null

    protected var viewFinder: PreviewView? = null

    private var imageAnalysis: ImageAnalysis? = null

    private var imageCapture: ImageCapture? = null

    private var camera: Camera? = null

    /**
     * Created anew on each bind with this fragment as its FrameListener; outside code can read it
     * but only this class replaces it.
     */
    protected var frameAnalyzer: FrameAnalyzer? = null
        private set

    /**
     * Runs the repeating 250 ms frame loop from startFrameCapture; clearing all its callbacks is
     * how that loop is stopped.
     */
    protected val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Despite its name it posts to the main looper too; it is used only to clear mainHandler 2000
     * ms after a photo is delivered.
     */
    protected val backgroundHandler = Handler(Looper.getMainLooper())

    /**
     * Single thread on which ImageCapture delivers its saved or error callbacks, so those
     * callbacks are off the UI thread.
     */
    private val cameraExecutor: Executor = Executors.newSingleThreadExecutor()

    /**
     * Registered at construction, as the Activity Result API requires registration before the
     * fragment is created; each result is mapped to a UiState by the permissions delegate.
     */
    private val permissionResultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            val state = this.permissionsDelegateUtil.resolveCameraPermission(isGranted)

            handlePermissionResult(state, object : PermissionCallback {
                override fun onPermissionResult() {
                    (activity as DIProvidingBaseActivity).initialized = false
                    this@FaceCameraSessionFragment.startCamera()
                    // The camera is started first so that the frame loop, run 100 ms later, finds
                    // a permission check that passes and an analyzer being bound.
                    this@FaceCameraSessionFragment.scheduleFrameCapture()
                }
            })
        }

    private fun observeCombinedStep() {
        // Keeps currentStep current; captureCompletedLiveData later uses its name to finish the
        // step.
        gallazaMainViewModel.currentStepLiveData().observe(
            viewLifecycleOwner
        ) { combinedStep -> this.currentStep = combinedStep }
    }

    private fun startFrameCapture() {
        // Without permission neither the frame loop nor the detection reset happens.
        if (!this.permissionsDelegateUtil.hasCameraPermission()) {
            return
        }

        val flowState = this.gallazaMainViewModel.flowState
        if (flowState != null && flowState.isRecordIdentification()) {
            // Keeps handing the latest analyzed frame to the cropping view model every 250 ms
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.post(object : Runnable {
                override fun run() {
                    frameAnalyzer?.requestFrameBytes { bitmap, _ ->
                        cameraCroppingViewModel.submitPhotoBytes(bitmap)
                    }
                    mainHandler.postDelayed(this, 250L)
                }
            })
        }

        // Runs whenever permission is held, whether or not the record-identification loop was
        // started.
        gallazaMainViewModel.faceDetectionUseCase.resetDetection()
    }

    private fun bindCameraUseCases(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        rotation: Int,
        screenRotation: Int,
        cameraSelector: CameraSelector
    ) {
        // Called from the provider future's listener, so the future is already complete and get
        // does not block the main thread.
        val localCameraProvider = cameraProviderFuture.get()

        try {
            val preview = CameraUseCaseFactory.createPreview(rotation, screenRotation)

            this.preview = preview

            // The nullable surfaceProvider is passed through as is when viewFinder has been
            // released.
            preview!!.setSurfaceProvider(viewFinder?.surfaceProvider)

            // Analysis needs the view model's executor; startCamera installs a new one, and
            // releaseCamera shuts it down, so a null executor aborts binding and goes to the error
            // path.
            if (cameraSessionViewModel.getExecutorService() != null) {
                frameAnalyzer =
                    FrameAnalyzer(
                        requireContext(),
                        this,
                        gallazaMainViewModel.frameAnalysisConfig
                    )

                val imageAnalysis = CameraUseCaseFactory.createImageAnalysis(rotation, screenRotation)

                imageAnalysis.setAnalyzer(cameraSessionViewModel.getExecutorService()!!, frameAnalyzer!!)

                this.imageAnalysis = imageAnalysis

                val imageCapture = CameraUseCaseFactory.createImageCapture(rotation, screenRotation)
                this.imageCapture = imageCapture

                // must unbind the use-cases before rebinding them
                localCameraProvider.unbindAll()

                // Binding to this fragment ties the three use cases to its lifecycle, so CameraX
                // stops them when the fragment is destroyed; the returned Camera also acts as the
                // "camera is live" flag checked in setUpPhoto.
                camera = localCameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageAnalysis,
                    imageCapture
                )
            } else {
                handleCameraError(Throwable("cameraExecutorNull"))
            }
        } catch (exception: Exception) {
            handleCameraError(exception)
        } catch (throwable: Throwable) {
            handleCameraError(throwable)
        }
    }

    private fun takePhoto(photoTakingType: CameraXPhotoTakingType) {
        when (photoTakingType) {
            CameraXPhotoTakingType.WITH_FRAMES -> {
                // Takes the analyzer's current frame, so no new exposure is made; rotation comes
                // from the analyzer along with the bitmap.
                frameAnalyzer?.requestFrameBitmap { bitmap, rotation ->
                    loggingHandler?.logEvent(
                        GallazaLoggingTypeEnum.CAMERALOG.tag,
                        "framex_face_taken"
                    )

                    deliverCapturedPhoto(
                        BitmapPhoto(bitmap, rotation),
                        PhotoTakingType.CameraXType(CameraXPhotoTakingType.WITH_FRAMES)
                    )
                }
            }

            CameraXPhotoTakingType.WITH_PICTURE -> {
                // Moves the cropping UI to its default state before the asynchronous capture;
                // onError moves it to the submit state.
                cameraCroppingViewModel.showDefaultState()

                // A fixed name means each capture overwrites the previous file, and the file is
                // deleted once it has been delivered.
                val photoFile = File(requireContext().cacheDir, "face.jpg")

                val outputFileOpts = ImageCapture.OutputFileOptions.Builder(photoFile)
                    .build()

                imageCapture?.takePicture(
                    outputFileOpts, cameraExecutor,
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            loggingHandler?.logEvent(
                                GallazaLoggingTypeEnum.CAMERALOG.tag,
                                "capturex_face_taken"
                            )

                            var uri = outputFileResults.savedUri

                            // Falls back to the file's own Uri when ImageCapture reports no saved
                            // Uri, which the file-based output options allow.
                            if (uri == null) {
                                uri = Uri.fromFile(photoFile)
                            }

                            val photo = decodeBitmap(uri!!)

                            // Orientation is read from the JPEG's EXIF tag and not from the
                            // bitmap, defaulting to normal when the tag is missing.
                            val orientation =
                                ExifInterface(uri.path!!).getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
                                )

                            val rotation = ExifOrientationMapper.exifOrientationToDegrees(orientation)

                            // Scaled with the fixed arguments 960 and 640 before delivery, the
                            // same helper the frame analyzer exposes.
                            val scaledBitmap = FrameAnalyzer.scaleBitmap(
                                photo,
                                960,
                                640
                            )

                            deliverCapturedPhoto(
                                BitmapPhoto(scaledBitmap, rotation),
                                PhotoTakingType.CameraXType(CameraXPhotoTakingType.WITH_PICTURE)
                            )

                            // Runs after deliverCapturedPhoto has only posted setUpPhoto to the UI
                            // thread, so the bitmap must already be decoded, as it is above.
                            if (photoFile.exists()) {
                                photoFile.delete()
                            }
                        }

                        override fun onError(exception: ImageCaptureException) {
                            loggingHandler?.logEvent(
                                GallazaLoggingTypeEnum.CAMERALOG.tag,
                                "capturex_face_error_$exception"
                            )

                            // The failure is only logged with the exception text and reflected in
                            // the cropping state; no retry is made here.
                            cameraCroppingViewModel.showSubmitState()
                        }
                    })
            }

            else -> Unit
        }
    }

    private fun handlePermissionResult(
        state: UiState, permissionCallback: PermissionCallback
    ) {
        // Only Idle counts as granted: it resets the retry count and runs the callback; Loading
        // asks again through the launcher, and the remaining three states all go to
        // requestPermissionsAgain.
        when (state) {
            UiState.Idle -> {
                this.permissionsDelegateUtil.resetRetryCount()
                permissionCallback.onPermissionResult()
            }

            UiState.Loading -> this.permissionsDelegateUtil.requestCameraPermission(this.permissionResultLauncher)

            UiState.Failure -> {
                this.requestPermissionsAgain()
            }

            UiState.Success -> {
                this.requestPermissionsAgain()
            }

            UiState.Cancelled -> {
                this.requestPermissionsAgain()
            }
        }.exhaustive
    }

    private fun handleCameraError(exception: Throwable) {
        loggingHandler?.logEvent(
            GallazaLoggingTypeEnum.CAMERALOG.tag,
            "camerax_face_error",
            exception
        )

        // A retry is posted 300 ms later on the main thread; when no retry is allowed, the
        // activity's error dialog is shown instead, whose OK restarts the flow.
        if (gallazaMainViewModel.shouldRetryCameraSession()) {
            Handler(Looper.getMainLooper()).postDelayed({
                gallazaMainViewModel.retryCameraSession(true)
            }, 300L)
        } else {
            (activity as? DIProvidingBaseActivity)?.errorDialogPresenter?.onStart()
        }
    }

    private fun setUpPhoto(
        bitmapPhoto: BitmapPhoto,
        cameraLibraryEnum: PhotoTakingType
    ) {
        // Photos that arrive after releaseCamera cleared camera, or after the fragment lost its
        // activity, are dropped.
        if (this.activity == null ||
            this.camera == null
        ) return

        // The capture state receives the photo, preview size and capture type before any crop
        // starts, so later steps can read them even when cropping is skipped below.
        gallazaMainViewModel.cameraCaptureState.setBitmapPhoto(bitmapPhoto)
        gallazaMainViewModel.cameraCaptureState.setCameraViewSize(cameraPreviewSize)
        gallazaMainViewModel.cameraCaptureState.setCameraLibrary(cameraLibraryEnum)

        if (gallazaMainViewModel.flowState != null) {
            val flowState = gallazaMainViewModel.flowState!!
            // With zoom liveness enabled the flow reports the error, with the arguments true and
            // 1200, and returns without cropping or showing the loader.
            if (flowState.isZoomLivenessEnabled()) {
                gallazaMainViewModel.handleGallazaError(
                    GallazaError(
                        GallazaErrorResponse(
                            ErrorMessageProvider.livenessSdkNotIntegrated,
                            "Liveness SDK module not integrated in the app module." +
                                    " Check documentation for integrating liveness SDK"
                        ),
                        true,
                        1200
                    )
                )

                return
            }
        }

        cameraCroppingViewModel.cropPhoto(
            bitmapPhoto, cameraPreviewSize, PhotoToCroppingType.FACE,
            false, cameraLibraryEnum = cameraLibraryEnum
        )

        // Open hook; the default only makes the shared loading indicator visible.
        startCaptureLoader()
    }

    protected fun startCameraProvider() {
        val metrics = resources.displayMetrics

        // The value named rotation is the view model's aspect-ratio index for the display size in
        // pixels, passed as the first argument to every use-case factory.
        val rotation = this.cameraSessionViewModel.getAspectRatioIndex(
            metrics.widthPixels, metrics.heightPixels
        )

        // Needs an attached display; startCamera calls this only after checking that display is
        // non-null.
        val screenRotation = viewFinder!!.display.rotation

        val width = viewFinder!!.width
        val height = viewFinder!!.height

        cameraPreviewSize = ViewSize(width, height)

        val cameraSelector = CameraUseCaseFactory.createCameraSelector(this.lensFacing)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // Binding waits until the provider is ready and then runs on the main thread, as
        // bindToLifecycle requires.
        cameraProviderFuture.addListener(
            {
                this.bindCameraUseCases(
                    cameraProviderFuture,
                    rotation,
                    screenRotation,
                    cameraSelector
                )
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    protected fun scheduleFrameCapture() {
        // Uses the inherited handler with a 100 ms delay, so the frame loop starts after the
        // camera binding posted just before it.
        handler.postDelayed(
            { this.startFrameCapture() },
            100L
        )
    }

    protected fun releaseCamera() {
        // The view finder is hidden and emptied before the reference is dropped; imageCapture and
        // frameAnalyzer keep their references.
        if (this.viewFinder != null) this.viewFinder!!.visibility = View.GONE

        this.preview = null

        if (this.viewFinder != null) this.viewFinder!!.removeAllViews()

        if (this.viewFinder != null) this.viewFinder!!.removeAllViewsInLayout()

        this.viewFinder = null
        this.imageAnalysis = null
        this.camera = null

        val executor = this.cameraSessionViewModel.getExecutorService()

        // The analysis executor cannot be reused after shutdown, which is why startCamera always
        // installs a fresh one.
        if (executor != null) executor.shutdown()
    }

    protected open fun startCaptureLoader() {
        gallazaMainViewModel.setLoadingVisible(true)
    }

    protected fun observeSessionState() {
        // When the session finishes, both handlers are cleared, the frame loop and detection are
        // restarted, and the instructions return to their first page.
        gallazaMainViewModel.sessionFinishedLiveData.observe(
            viewLifecycleOwner
        ) { finished ->
            if (finished == true) {
                backgroundHandler.removeCallbacksAndMessages(null)
                mainHandler.removeCallbacksAndMessages(null)
                startFrameCapture()

                instructionView.showFirstPageNavigation()
            }
        }

        gallazaMainViewModel.captureCompletedLiveData.observe(
            viewLifecycleOwner
        ) { completed ->
            if (completed == true) {
                // The step is finished before the frame loop restarts, by the name last received
                // from observeCombinedStep.
                gallazaMainViewModel.getPhotoUploadDelegate()
                    .finishStep(currentStep.name)
                backgroundHandler.removeCallbacksAndMessages(null)
                mainHandler.removeCallbacksAndMessages(null)
                startFrameCapture()

                instructionView.resetState()
            }
        }
    }

    protected fun observeViewVisibility() {
        gallazaMainViewModel.viewVisibilityLiveData.observe(
            viewLifecycleOwner
        ) { value ->
            if (value != null) {
                // A null value leaves visibility unchanged; false uses INVISIBLE, so the view
                // keeps its space in the layout.
                imageView.visibility = if (value) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    protected fun startCamera() {
        // A new executor on every start replaces the one releaseCamera may have shut down.
        cameraSessionViewModel.setExecutorService(Executors.newSingleThreadExecutor())

        val finder = viewFinder
        if (finder == null) {
            handleCameraError(Throwable("viewFinderNull"))
        } else {
            finder.visibility = View.VISIBLE
            // Posting delays setup until after layout, when width, height and display are known;
            // viewFinder is read again inside because releaseCamera may have nulled it in the
            // meantime.
            viewFinder!!.post {
                val currentFinder = viewFinder
                if (currentFinder != null && currentFinder.display != null) {
                    startCameraProvider()
                    return@post
                }

                loggingHandler?.logEvent(
                    GallazaLoggingTypeEnum.CAMERALOG.tag,
                    "camerax_face_error_view_finder_display_null"
                )

                handleCameraError(Throwable("camerax_face_error_view_finder_display_null"))
            }
        }
    }

    protected fun applyPreviewMargins() {
        // Each margin equals the parent's current size: for a 1080x1920 parent, left and right
        // become 1080 and top and bottom become 1920.
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        val parent = imageView.parent as ConstraintLayout
        val left = parent.width
        val bottom = parent.height

        params.setMargins(left, bottom, left, bottom)
        imageView.layoutParams = params
    }

    protected fun capturePhoto() {
        if (!this.permissionsDelegateUtil.hasCameraPermission()) {
            return
        }

        // Face detection is stopped right after the request, before a WITH_PICTURE capture has
        // finished saving.
        takePhoto(cameraSessionViewModel.getPhotoTakingType())

        gallazaMainViewModel.faceDetectionUseCase.stop()
    }

    protected fun deliverCapturedPhoto(
        bitmapPhoto: BitmapPhoto,
        cameraLibraryEnum: PhotoTakingType
    ) {
        // Callers may be on the capture executor; if the activity is already gone, setUpPhoto
        // never runs.
        activity?.runOnUiThread {
            this.setUpPhoto(
                bitmapPhoto,
                cameraLibraryEnum
            )
        }

        // 2000 ms after a delivery the 250 ms frame loop is cleared from the main thread; any
        // other callbacks on mainHandler are cleared with it.
        backgroundHandler.postDelayed({
            mainHandler.removeCallbacksAndMessages(null)
        }, 2000L)
    }

    override fun processFrame(imageProxy: ImageProxy?) {
        // Each frame is analysed against the preview size and the face frame view, and the result
        // is handed to onFaceDetected on the main thread.
        gallazaMainViewModel.faceDetectionUseCase.analyzeFrame(
            imageProxy, cameraPreviewSize, faceFrameView
        ) { faceDetectionResult ->
            Handler(Looper.getMainLooper()).post {
                onFaceDetected(faceDetectionResult)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set here so the log calls made later in the lifecycle find a handler.
        loggingHandler = gallazaMainViewModel.internalLoggingHandler

        Logger.logInfo("onMeldaRioOnCreate")
    }

    override fun onResume() {
        super.onResume()
        instructionView.hideInstructions()

        // Frame capture is rescheduled only when isReady is already true; otherwise the permission
        // result callback starts it.
        if (isReady) {
            scheduleFrameCapture()
        }

        loggingHandler?.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag,
            "onResume - " + Step.FACE.name
        )

        Logger.logInfo("onResumeFaceCameraSessionFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity is marked initialized while the first permission request is pending, and
        // the granted callback clears the flag again.
        if (!this.isReady) {
            (activity as DIProvidingBaseActivity).initialized = true
            this.permissionsDelegateUtil.requestCameraPermission(permissionResultLauncher)
        }

        observeCombinedStep()
    }

    /**
     * Open hook called on the main thread with each detection result; the default does nothing.
     */
    open fun onFaceDetected(
        faceDetectionResultModel: FaceDetectionResultModel
    ) {
    }
}
