/*
 * Works out how a document is tilted in front of the camera. Each camera bitmap goes through the
 * HMS ML Kit document skew analyzer, and the four corner points it returns are checked against a
 * geometric rule for the current model. Models come from a queue copied from partner info and are
 * used from the front; advanceModel moves to the next one. Two main-looper handlers post delayed
 * timers that only set atomic flags. The next detectAngle call reports that flag through the
 * callback and clears it. Results arrive asynchronously from the analyzer's task listeners, and
 * every analyzed bitmap is recycled when its task completes.
 */
package app.angle

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Handler
import android.os.Looper

import com.huawei.hmf.tasks.Task
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerFactory
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerSetting
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewDetectResult
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.DocumentJalsaRelModelEnum
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase

import app.flow2.GallazaFlowState
import jalsarel.JalsaRelState
import timeout.AngleDetectionTimeouts

import java.util.concurrent.atomic.AtomicBoolean

/**
 * This detector is used to detect document angle.
 *
 * @property identificationUserDetailsService - identification user details service used for getting enabled angle models.
 */
internal class DocumentAngleDetector(
    private val identificationUserDetailsService: GallazaFlowState,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
) {

    /**
     * Currently selected angle detection model.
     */
    var currentModel: DocumentJalsaRelModelEnum? = DocumentJalsaRelModelEnum.CAPTURE
        /**
         * Replaced in init by the first queued model, so the CAPTURE default is overwritten before
         * any frame is processed.
         */
        private set

    /**
     * Working queue that advanceModel consumes from the front; reset and initModels rebuild it
     * from partner info.
     */
    private var documentAngleModels: MutableList<DocumentJalsaRelModelEnum> = mutableListOf()

    /**
     * Checked first in detectAngle; while false, frames are recycled and dropped with no callback.
     */
    private val isEnabled = AtomicBoolean(true)

    /**
     * Set on the main looper by the delayed model timer and used up by the next detectAngle call,
     * which reports MODEL_TIME_OUT once.
     */
    private val modelTimedOut = AtomicBoolean(false)

    /**
     * Set by the session timer. It is checked after the model flag, so if both are set the model
     * timeout is reported first and the session timeout on the following frame.
     */
    private val sessionTimedOut = AtomicBoolean(false)

    /**
     * Tells a pause apart from other disables, so start() resumes only after setPaused(true).
     */
    private val isPaused = AtomicBoolean(false)

    // using default settings for the skew analyzer
    private val skewSettings: MLDocumentSkewCorrectionAnalyzerSetting =
        MLDocumentSkewCorrectionAnalyzerSetting.Factory().create()

    /**
     * Holds only the model timer, and clearMainCallbacks removes every post on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Separate handler so the session timer survives clearMainCallbacks and is removed only on
     * request.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    /**
     * Stays null when the native library fails to load; detectAngle then starts no analysis and no
     * callback comes from a frame.
     */
    private var skewAnalyzer: MLDocumentSkewCorrectionAnalyzer? = null

    /**
     * initModels runs first so currentModel is set before the analyzer exists.
     */
    init {
        initModels()
        skewAnalyzer = try {
            // use default settings for the skew analyzer
            MLDocumentSkewCorrectionAnalyzerFactory.getInstance()
                .getDocumentSkewCorrectionAnalyzer(skewSettings)
        } catch (e: UnsatisfiedLinkError) {
            // The error message may be null, so an empty string is logged in its place.
            gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.JALSAREL.tag,
                e.message ?: "",
                e
            )
            // Without an analyzer no frame can match a rule, so the model timer becomes the only
            // way to get a result; this sets the timeout that every later startDetection uses.
            AngleDetectionTimeouts.setModelTimeout(4000L)
            null
        }
    }

    /**
     * Creates a models list, which is a copy of enabled angle models, and initializes the first current model.
     */
    fun initModels() {
        // toMutableList makes a new list, so removing entries here leaves the partner info list
        // unchanged.
        documentAngleModels =
            identificationUserDetailsService.partnerInfo.documentAngleModels.toMutableList()
        // first() throws NoSuchElementException when partner info lists no models, so at least one
        // must be configured.
        currentModel = documentAngleModels.first()
    }

    /**
     * This function is used to start document angle detection.
     *
     * @param bitmap - latest image bitmap from camera preview.
     * @param documentAngleDetectorResult - callback for angle detection result.
     */

    fun detectAngle(
        bitmap: Bitmap?,
        documentAngleDetectorResult: ((JalsaRelState) -> Unit),
    ) {
        // Comes before the timeout checks, so a flagged timeout is held back while disabled and
        // reported on the first frame after re-enabling, unless reset clears it.
        if (!isEnabled.get()) {
            bitmap?.recycle()
            return
        }

        // A model timeout replaces detection for this frame: the frame is not analyzed, the
        // timeout is reported, and any model timer still pending is cancelled.
        if (modelTimedOut.get()) {
            documentAngleDetectorResult(JalsaRelState.AngleDetected(DocumentJalsaRelModelEnum.MODEL_TIME_OUT))
            clearMainCallbacks()
            modelTimedOut.set(false)
            return
        }

        // Same handling for the session timer. Its handler is cleared rather than the model
        // handler.
        if (sessionTimedOut.get()) {
            documentAngleDetectorResult(JalsaRelState.AngleDetected(DocumentJalsaRelModelEnum.SESSION_TIME_OUT))
            timeoutHandler.removeCallbacksAndMessages(null)
            sessionTimedOut.set(false)
            return
        }

        // With no model to check against, the frame is dropped and recycled without a callback.
        if (currentModel == null) {
            bitmap?.recycle()
            return
        }

        val frame = MLFrame.Creator().setBitmap(bitmap).create()

        // On success the corner rules run; on failure the error is logged and NoAngleDetected is
        // sent. The complete listener recycles the bitmap, so callers must not reuse a bitmap once
        // they pass it in.
        skewAnalyzer?.asyncDocumentSkewDetect(frame)
            ?.addOnSuccessListener { result ->
                onSkewDetected(this, documentAngleDetectorResult, result)
            }
            ?.addOnFailureListener { e ->
                onSkewDetectFailed(this, documentAngleDetectorResult, e)
            }
            ?.addOnCompleteListener { task ->
                recycleBitmap(bitmap, task)
            }
    }

    /**
     * This function is used to disable angle detection.
     */
    fun disableDetection(clearSessionTimer: Boolean = false) {
        // Cancels the model timer every time; the session timer keeps running unless
        // clearSessionTimer is true.
        isEnabled.set(false)
        clearMainCallbacks()
        if (clearSessionTimer) {
            timeoutHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * This function is used to advance to the next angle detection model from models list.
     *
     * @return [DocumentJalsaRelModelEnum] - returns the model that will be used for angle detection.
     */
    fun advanceModel(): DocumentJalsaRelModelEnum {
        // removeFirst throws on an empty queue and first() throws if that was the last entry, so
        // the queue needs at least two models before each call.
        documentAngleModels.removeFirst()
        val documentJalsaRelModelEnum = documentAngleModels.first()
        currentModel = documentJalsaRelModelEnum
        startDetection()
        return documentJalsaRelModelEnum
    }

    /**
     * Starts the model timeout timer and, if requested, re-enables detection and starts the session timer.
     */
    fun startDetection(startSessionTimer: Boolean = false) {
        // Reads the timeout on each call, so a value set by setModelTimeout applies to all later
        // timers. The runnable only raises a flag.
        mainHandler.postDelayed({ markModelTimeout(this) }, AngleDetectionTimeouts.getModelTimeout())
        if (startSessionTimer) {
            enableDetection()
            // A 40000 ms session timer that re-enables detection first; it is posted only when
            // explicitly requested.
            timeoutHandler.postDelayed({ markSessionTimeout(this) }, 40000)
        }
    }

    /**
     * This function is used to restart angle detection.
     */
    fun enableDetection() {
        isEnabled.set(true)
    }

    /**
     * Pausing disables detection until [start] is called.
     */
    fun setPaused(paused: Boolean) {
        // Unpausing does not re-enable detection; that is left to start().
        isPaused.set(paused)
        if (paused) {
            disableDetection()
        }
    }

    /**
     * Resumes a paused detection with a new model timer; does nothing when not paused.
     */
    fun start() {
        // getAndSet makes start() act once per pause, so repeated calls do not stack model timers.
        if (isPaused.getAndSet(false)) {
            enableDetection()
            startDetection()
        }
    }

    /**
     * Stops detection with both timers, clears pending timeouts and starts again from the first
     * model.
     */
    fun reset() {
        // Clears both handlers before the flags, so a timer cannot fire between the two steps and
        // leave a stale flag. Detection stays disabled until startDetection(true) or
        // enableDetection is called.
        disableDetection(clearSessionTimer = true)
        modelTimedOut.set(false)
        sessionTimedOut.set(false)
        initModels()
    }

    private fun clearMainCallbacks() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Picks the corner rule for the model. Any model without a rule, such as CAPTURE or the
     * timeout values, produces no callback for that frame.
     */
    private fun dispatchDetection(
        topLeftPoint: Point,
        topRightPoint: Point,
        bottomLeftPoint: Point,
        bottomRightPoint: Point,
        currentModel: DocumentJalsaRelModelEnum?,
        documentAngleDetectorResult: (JalsaRelState) -> Unit,
    ) {
        when (currentModel) {
            DocumentJalsaRelModelEnum.TOP_LEFT -> detectTopLeft(
                topLeftPoint,
                topRightPoint,
                bottomLeftPoint,
                bottomRightPoint,
                documentAngleDetectorResult,
            )

            DocumentJalsaRelModelEnum.TOP_RIGHT -> detectTopRight(
                topLeftPoint,
                topRightPoint,
                bottomLeftPoint,
                bottomRightPoint,
                documentAngleDetectorResult,
            )

            DocumentJalsaRelModelEnum.CENTER -> detectCenter(
                topLeftPoint,
                topRightPoint,
                bottomLeftPoint,
                bottomRightPoint,
                documentAngleDetectorResult,
            )

            DocumentJalsaRelModelEnum.BOTTOM_RIGHT -> detectBottomRight(
                topLeftPoint,
                topRightPoint,
                bottomLeftPoint,
                bottomRightPoint,
                documentAngleDetectorResult,
            )

            DocumentJalsaRelModelEnum.BOTTOM_LEFT -> detectBottomLeft(
                topLeftPoint,
                topRightPoint,
                bottomLeftPoint,
                bottomRightPoint,
                documentAngleDetectorResult,
            )

            else -> {}
        }
    }

    private fun detectBottomLeft(
        topLeftPoint: Point,
        topRightPoint: Point,
        bottomLeftPoint: Point,
        bottomRightPoint: Point,
        documentAngleDetectorResult: (JalsaRelState) -> Unit,
    ) {
        // The first value is the top-left to bottom-right diagonal and the second is the top-right
        // to bottom-left diagonal. The same pair is computed in each rule.
        val contourACollapsed = Math.hypot(
            (bottomRightPoint.x - topLeftPoint.x).toDouble(),
            (bottomRightPoint.y - topLeftPoint.y).toDouble(),
        )
        val contourBCollapsed = Math.hypot(
            (bottomLeftPoint.x - topRightPoint.x).toDouble(),
            (bottomLeftPoint.y - topRightPoint.y).toDouble(),
        )
        // Y grows downward in image coordinates. Example: TL(100,100), TR(300,100), BL(150,500),
        // BR(450,450) gives diagonals 495.0 > 427.2, and 100<150, 500>450, 300<450 all hold, so
        // BOTTOM_LEFT is reported.
        val leftXCollapsed = topLeftPoint.x < bottomLeftPoint.x
        val bottomYCollapsed = bottomLeftPoint.y > bottomRightPoint.y
        val rightXCollapsed = topRightPoint.x < bottomRightPoint.x
        if (contourACollapsed > contourBCollapsed && leftXCollapsed && bottomYCollapsed && rightXCollapsed) {
            // A match cancels the model timer so that a later frame does not also report
            // MODEL_TIME_OUT for this model.
            clearMainCallbacks()
            documentAngleDetectorResult(JalsaRelState.AngleDetected(DocumentJalsaRelModelEnum.BOTTOM_LEFT))
        } else {
            documentAngleDetectorResult(JalsaRelState.NoAngleDetected)
        }
    }

    private fun detectBottomRight(
        topLeftPoint: Point,
        topRightPoint: Point,
        bottomLeftPoint: Point,
        bottomRightPoint: Point,
        documentAngleDetectorResult: (JalsaRelState) -> Unit,
    ) {
        val contourACollapsed = Math.hypot(
            (bottomRightPoint.x - topLeftPoint.x).toDouble(),
            (bottomRightPoint.y - topLeftPoint.y).toDouble(),
        )
        val contourBCollapsed = Math.hypot(
            (bottomLeftPoint.x - topRightPoint.x).toDouble(),
            (bottomLeftPoint.y - topRightPoint.y).toDouble(),
        )
        // Bottom-right needs the second diagonal to be longer, the top x of both side edges to
        // exceed the bottom x, and the top-left corner to sit lower than the top-right.
        val leftXCollapsed = topLeftPoint.x > bottomLeftPoint.x
        val topYCollapsed = topLeftPoint.y > topRightPoint.y
        val rightXCollapsed = topRightPoint.x > bottomRightPoint.x
        if (contourACollapsed < contourBCollapsed && leftXCollapsed && topYCollapsed && rightXCollapsed) {
            clearMainCallbacks()
            documentAngleDetectorResult(JalsaRelState.AngleDetected(DocumentJalsaRelModelEnum.BOTTOM_RIGHT))
        } else {
            documentAngleDetectorResult(JalsaRelState.NoAngleDetected)
        }
    }

    private fun detectCenter(
        topLeftPoint: Point,
        topRightPoint: Point,
        bottomLeftPoint: Point,
        bottomRightPoint: Point,
        documentAngleDetectorResult: (JalsaRelState) -> Unit,
    ) {
        val firstDiagonal = Math.hypot(
            (bottomRightPoint.x - topLeftPoint.x).toDouble(),
            (bottomRightPoint.y - topLeftPoint.y).toDouble(),
        )
        val secondDiagonal = Math.hypot(
            (bottomLeftPoint.x - topRightPoint.x).toDouble(),
            (bottomLeftPoint.y - topRightPoint.y).toDouble(),
        )
        // Each difference must lie within ±20 coordinate units, inclusive. Diagonals of 500 and
        // 515 (difference −15) pass; 500 and 521 (−21) fail.
        val diagonalsCollapsed = firstDiagonal - secondDiagonal <= 20 && firstDiagonal - secondDiagonal >= -20

        // Both vertical edges must be upright within the tolerance, and both horizontal edges
        // level, for CENTER to match.
        val leftXCollapsed = topLeftPoint.x - bottomLeftPoint.x <= 20 && topLeftPoint.x - bottomLeftPoint.x >= -20
        val topYCollapsed = topLeftPoint.y - topRightPoint.y <= 20 && topLeftPoint.y - topRightPoint.y >= -20
        val rightXCollapsed =
            topRightPoint.x - bottomRightPoint.x <= 20 && topRightPoint.x - bottomRightPoint.x >= -20
        val bottomYCollapsed =
            bottomLeftPoint.y - bottomRightPoint.y <= 20 && bottomLeftPoint.y - bottomRightPoint.y >= -20

        if (diagonalsCollapsed && leftXCollapsed && topYCollapsed && rightXCollapsed && bottomYCollapsed) {
            clearMainCallbacks()
            documentAngleDetectorResult(JalsaRelState.AngleDetected(DocumentJalsaRelModelEnum.CENTER))
        } else {
            documentAngleDetectorResult(JalsaRelState.NoAngleDetected)
        }
    }

    private fun detectTopLeft(
        topLeftPoint: Point,
        topRightPoint: Point,
        bottomLeftPoint: Point,
        bottomRightPoint: Point,
        documentAngleDetectorResult: (JalsaRelState) -> Unit,
    ) {
        val contourACollapsed = Math.hypot(
            (bottomRightPoint.x - topLeftPoint.x).toDouble(),
            (bottomRightPoint.y - topLeftPoint.y).toDouble(),
        )
        val contourBCollapsed = Math.hypot(
            (bottomLeftPoint.x - topRightPoint.x).toDouble(),
            (bottomLeftPoint.y - topRightPoint.y).toDouble(),
        )
        // Top-left needs the first diagonal to be shorter, the top x of both side edges to be
        // greater than the bottom x, and the top-left corner to sit higher than the top-right.
        val leftXCollapsed = topLeftPoint.x > bottomLeftPoint.x
        val topYCollapsed = topLeftPoint.y < topRightPoint.y
        val rightXCollapsed = topRightPoint.x > bottomRightPoint.x
        if (contourACollapsed < contourBCollapsed && leftXCollapsed && topYCollapsed && rightXCollapsed) {
            clearMainCallbacks()
            documentAngleDetectorResult(JalsaRelState.AngleDetected(DocumentJalsaRelModelEnum.TOP_LEFT))
        } else {
            documentAngleDetectorResult(JalsaRelState.NoAngleDetected)
        }
    }

    private fun detectTopRight(
        topLeftPoint: Point,
        topRightPoint: Point,
        bottomLeftPoint: Point,
        bottomRightPoint: Point,
        documentAngleDetectorResult: (JalsaRelState) -> Unit,
    ) {
        val contourACollapsed = Math.hypot(
            (bottomRightPoint.x - topLeftPoint.x).toDouble(),
            (bottomRightPoint.y - topLeftPoint.y).toDouble(),
        )
        val contourBCollapsed = Math.hypot(
            (bottomLeftPoint.x - topRightPoint.x).toDouble(),
            (bottomLeftPoint.y - topRightPoint.y).toDouble(),
        )
        // Top-right is the mirror case: the first diagonal is longer, the side edges lean the
        // other way, and the top-left corner sits lower.
        val leftXCollapsed = topLeftPoint.x < bottomLeftPoint.x
        val topYCollapsed = topLeftPoint.y > topRightPoint.y
        val rightXCollapsed = topRightPoint.x < bottomRightPoint.x
        if (contourACollapsed > contourBCollapsed && leftXCollapsed && topYCollapsed && rightXCollapsed) {
            clearMainCallbacks()
            documentAngleDetectorResult(JalsaRelState.AngleDetected(DocumentJalsaRelModelEnum.TOP_RIGHT))
        } else {
            documentAngleDetectorResult(JalsaRelState.NoAngleDetected)
        }
    }

    companion object {

        /**
         * Runs whether the task succeeded or failed. The task argument is not read.
         */
        private fun recycleBitmap(bitmap: Bitmap?, task: Task<MLDocumentSkewDetectResult?>?) {
            bitmap?.recycle()
        }

        /**
         * Only raises the flag. The caller hears of the timeout on the next detectAngle call, not
         * when the timer fires.
         */
        private fun markModelTimeout(documentAngleUseCase: DocumentAngleDetector) {
            documentAngleUseCase.modelTimedOut.set(true)
        }

        private fun markSessionTimeout(documentAngleUseCase: DocumentAngleDetector) {
            documentAngleUseCase.sessionTimedOut.set(true)
        }

        private fun onSkewDetected(
            documentAngleUseCase: DocumentAngleDetector,
            documentAngleDetectorResult: ((JalsaRelState) -> Unit),
            result: MLDocumentSkewDetectResult?,
        ) {
            // A null result ends processing with no callback at all, unlike a nonzero result code.
            result ?: return
            // Only result code 0 leads to the corner rules; any other code sends NoAngleDetected.
            if (result.resultCode == 0) {
                val leftTopPoint: Point = result.leftTopPosition
                val rightTopPoint: Point = result.rightTopPosition
                val leftBottomPoint: Point = result.leftBottomPosition
                val rightBottomPoint: Point = result.rightBottomPosition
                // currentModel is read when the result arrives, so if advanceModel ran in the
                // meantime, the new model's rule is applied to this older frame.
                documentAngleUseCase.dispatchDetection(
                    leftTopPoint,
                    rightTopPoint,
                    leftBottomPoint,
                    rightBottomPoint,
                    documentAngleUseCase.currentModel,
                    documentAngleDetectorResult,
                )
            } else {
                documentAngleDetectorResult(
                    JalsaRelState.NoAngleDetected
                )
            }
        }

        private fun onSkewDetectFailed(
            documentAngleUseCase: DocumentAngleDetector,
            documentAngleDetectorResult: ((JalsaRelState) -> Unit),
            e: Exception,
        ) {
            // Only the exception's string form is logged, not the throwable, so no stack trace is
            // recorded.
            documentAngleUseCase.gallazaInternalLoggingHandlerUseCase.logEvent(
                GallazaLoggingTypeEnum.JALSAREL.tag,
                e.toString()
            )
            documentAngleDetectorResult(JalsaRelState.NoAngleDetected)
        }
    }
}
