/*
 * Runs ML Kit face detection on camera frames and reports through a callback whether the first
 * detected face is missing, outside or inside an on-screen oval view, and can also reject frames
 * where an eye looks closed. analyzeFrame gates each frame on two atomic flags, works out
 * view-to-image scale factors from the rotated image size, and passes the first face to checkOval.
 * checkOval scales the oval view's bounds into image coordinates and compares them with the face
 * bounding box. After an inside-oval result, detection pauses for 1500 ms. stop pauses analysis
 * until resetDetection is called. Whether eyes are checked depends on the face-authentication
 * setting or on the source given to setPartnerInfoSource.
 */
package face

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.RectF
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import androidx.camera.core.ImageProxy
import app.faceauth.state.FaceAuthState
import app.flow2.GallazaFlowState
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels.FaceDetectionResultModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import geometry2.ViewSize
import java.util.concurrent.atomic.AtomicBoolean
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

class FaceDetector(
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val gallazaSettingsV2: GallazaSettingsV2,
    private val faceAuthenticationInfoStore: FaceAuthState
) {

    /**
     * Requests landmarks and eye-open classification; the client in init is built from this value
     * once, when the object is created.
     */
    private var detectorOptions: FaceDetectorOptions =
        FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .build()
    private val faceDetector: com.google.mlkit.vision.face.FaceDetector
    private val mainHandler = Handler(Looper.getMainLooper())
    private var partnerInfoSource: GallazaFlowState? = null

    /**
     * Cleared by stop and set by resetDetection; while false, frames are closed without any
     * callback.
     */
    private val analysisActive = AtomicBoolean(true)
    /**
     * Cleared when a face is found inside the oval and set again 1500 ms later on the main looper;
     * while false, frames skip detection and report FaceInsideOval.
     */
    private val detectionReady = AtomicBoolean(true)

    init {
        faceDetector = FaceDetection.getClient(detectorOptions)
    }

    fun stop() {
        analysisActive.set(false)
        // Removing all callbacks also cancels a pending detectionReady reset, so detection can
        // stay paused until resetDetection.
        mainHandler.removeCallbacksAndMessages(null)
    }


    fun setPartnerInfoSource(source: GallazaFlowState?) {
        this.partnerInfoSource = source
    }

    fun resetDetection() {
        analysisActive.set(true)
        detectionReady.set(true)
    }

    /**
     * In face-authentication mode this follows isRetryAllowed; otherwise it uses the partner flag,
     * and is false when no source or partner info is set.
     */
    private fun needsEyeDetection() = when {
        gallazaSettingsV2.faceAuthenticationInitialization.isFaceAuthentication -> faceAuthenticationInfoStore.isRetryAllowed
        else -> partnerInfoSource?.partnerInfo?.shouldDetectEyes ?: false
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun analyzeFrame(
        imageProxy: ImageProxy?,
        cameraViewSize: ViewSize,
        imageView: ImageView?,
        faceDetectorResult: (FaceDetectionResultModel) -> Unit
    ) {
        // A non-null proxy arriving with a null view is closed here without analysis.
        if (imageView == null || imageProxy == null) {
            Log.d("faceDetection", "null")
            imageProxy?.close()
            return
        }

        if (!analysisActive.get()) {
            imageProxy.close()
            return
        }
        if (!detectionReady.get()) {
            imageProxy.close()
            faceDetectorResult(FaceDetectionResultModel.FaceInsideOval)
            return
        }

        if (!needsEyeDetection()) {
            detectorOptions =
                FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                    .build()
        }

        val rotationDegrees = imageProxy.imageInfo.rotationDegrees
        val mediaImage: Image = imageProxy.image!!
        val image = InputImage.fromMediaImage(mediaImage, rotationDegrees)

        val imageWidth = image.width
        val imageHeight = image.height

        // Rotating by the inverse of the frame rotation swaps width and height for 90 or 270
        // degrees, e.g. a 640x480 image at 90 degrees maps to a rect 480 wide and 640 tall.
        val imageRect = RectF(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        val matrix = Matrix()
        matrix.setRotate((360 - rotationDegrees).toFloat())
        matrix.mapRect(imageRect)

        // The factors map image pixels to view pixels, e.g. a 1080-tall view over a rect 640 tall
        // gives 1.6875.
        val scaleFactorVertical = cameraViewSize.height.toFloat() / (imageRect.bottom - imageRect.top)
        val scaleFactorHorizontal = cameraViewSize.width.toFloat() / (imageRect.right - imageRect.left)

        // The proxy is closed only in the complete listener, so it stays open until detection
        // finishes; a failure is logged and gives no result callback.
        faceDetector.process(image)
            .addOnSuccessListener { results ->
                if (results == null || results.isEmpty()) {
                    faceDetectorResult(FaceDetectionResultModel.FaceNotDetected)
                    return@addOnSuccessListener
                }
                val firstFace = results.firstOrNull() ?: return@addOnSuccessListener
                checkOval(firstFace, imageView, scaleFactorVertical, scaleFactorHorizontal, faceDetectorResult)
            }
            .addOnFailureListener { e ->
                gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.FACEDETECTION.tag, e.toString())
            }
            .addOnCompleteListener {
                imageProxy.close()
            }
    }

    private fun checkOval(
        face: Face,
        faceOval: ImageView,
        scaleFactorVertical: Float,
        scaleFactorHorizontal: Float,
        faceDetectorResult: (FaceDetectionResultModel) -> Unit
    ) {
        // View edges are divided by the scale factors to move them into image coordinates, the
        // space of the bounding box, e.g. left 162 with factor 1.5 becomes 108.
        val oLeft = faceOval.left / scaleFactorHorizontal
        val oRight = faceOval.right / scaleFactorHorizontal
        val oTop = faceOval.top / scaleFactorVertical
        val oBottom = faceOval.bottom / scaleFactorVertical

        val fLeft = face.boundingBox.left.toFloat()
        val fRight = face.boundingBox.right.toFloat()
        val fTop = face.boundingBox.top.toFloat()
        val fBottom = face.boundingBox.bottom.toFloat()

        if (needsEyeDetection()) {
            // Both eyes are checked, so the callback may fire twice
            val firstEyeClosed = checkConfidence(face.leftEyeOpenProbability, faceDetectorResult)
            val secondEyeClosed = checkConfidence(face.rightEyeOpenProbability, faceDetectorResult)
            if (firstEyeClosed || secondEyeClosed) return
        }

        // The comparisons are strict, so a box touching any edge of the oval view's rectangle
        // counts as outside.
        val isInsideOval = oLeft < fLeft &&
                            oRight > fRight &&
                            oTop < fTop &&
                            oBottom > fBottom

        if (isInsideOval) {
            // Set before the callback so that frames arriving in the next 1500 ms skip detection.
            detectionReady.set(false)
            mainHandler.postDelayed({
                detectionReady.set(true)
            }, 1500)
            faceDetectorResult(FaceDetectionResultModel.FaceInsideOval)
        } else {
            faceDetectorResult(FaceDetectionResultModel.FaceOutsideOval)
        }
    }

    private fun checkConfidence(
        eyeOpenProbability: Float?,
        faceDetectorResult: (FaceDetectionResultModel) -> Unit
    ): Boolean {
        // A null probability counts as open; a value below 0.3 reports FaceOutsideOval and tells
        // checkOval to stop.
        if (eyeOpenProbability != null && eyeOpenProbability < 0.3) {
            faceDetectorResult(FaceDetectionResultModel.FaceOutsideOval)
            return true
        }
        return false
    }
}
