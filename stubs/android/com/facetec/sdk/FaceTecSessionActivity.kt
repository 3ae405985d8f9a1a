// Stand-in for the FaceTec SDK (com.facetec.sdk), which no served repository provides: a plain
// device-side engine. A session takes its frame from the camera stand-in's input (the image file
// the system property `credex.camera.frames` names), finds the face in it with the platform's face
// finder (android.media.FaceDetector) and hands the processor a result made from that frame: a face
// scan (the face's box and the face cut from the frame, marked with the session token) and audit
// images (the frame at 640 and 160 pixels high, JPEG, base64); the result's session id is the
// session token it ran under, which its callers send back with the scan. A frame without a face ends the
// session as the engine does when no face comes into the oval: TIMEOUT. An engine that was not
// initialized, or no camera frame, ends it with its error status. The engine's screen is started for
// a result over the host activity, which gets it back when the screen closes.
package com.facetec.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * This activity has no onCreate, layout or camera, so it shows nothing and never finishes itself,
 * whereas the FaceTec SDK's session activity runs the capture on screen and closes when the
 * session ends.
 */
class FaceTecSessionActivity : Activity() {

    companion object {
        /** The outcome of the last session, as its activity result would carry it. */
        private var lastResult = FaceTecSessionResult(FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR)

        /** A face scan, then an ID scan of the document in the same frames, matched to the face. */
        @JvmStatic
        fun createAndLaunchSession(
            context: Context?,
            faceScanProcessor: FaceTecFaceScanProcessor,
            idScanProcessor: FaceTecIDScanProcessor,
            sessionToken: String
        ) {
            launch(context, faceScanProcessor, sessionToken) { frame ->
                val front = arrayListOf(jpegBase64(frame, 640))
                val idScan = FaceScanEngine.idScan(sessionToken, frame)
                idScanProcessor.processIDScanWhileFaceTecSDKWaits(
                    FaceTecIDScanResult(FaceTecIDScanStatus.SUCCESS, idScan, Base64.encodeToString(idScan, Base64.NO_WRAP), front, ArrayList()),
                    SessionCallback.idScan()
                )
            }
        }

        @JvmStatic
        fun createAndLaunchSession(
            activity: Activity?,
            faceScanProcessor: FaceTecFaceScanProcessor,
            sessionToken: String
        ) {
            launch(activity, faceScanProcessor, sessionToken, null)
        }

        /**
         * The data argument is ignored and the result kept in static state by the last session is
         * returned, whereas the FaceTec SDK reads the result the activity result carries.
         */
        @JvmStatic
        fun getSessionResultFromActivityResult(data: Intent?): FaceTecSessionResult = lastResult

        /** The request code the engine's screen is started for a result with. */
        const val REQUEST_CODE_SESSION = 1002

        /**
         * The engine's screen is started for a result over [context]'s activity, which gets it
         * back once the screen closes; the session runs on the main thread after the launch
         * returns, as the engine's screen does.
         */
        private fun launch(context: Context?, processor: FaceTecFaceScanProcessor, sessionToken: String, next: ((Bitmap) -> Unit)?) {
            (context as? Activity)?.startActivityForResult(Intent(context, FaceTecSessionActivity::class.java), REQUEST_CODE_SESSION)
            Handler(Looper.getMainLooper()).post {
                val frame = System.getProperty("credex.camera.frames")?.let { File(it).readBytes() }
                    ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                val result = when {
                    context == null || FaceTecSDK.getStatus(context) != FaceTecSDKStatus.INITIALIZED ->
                        FaceTecSessionResult(FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR)
                    frame == null -> FaceTecSessionResult(FaceTecSessionStatus.CAMERA_INITIALIZATION_ISSUE)
                    else -> FaceScanEngine.faceScan(sessionToken, frame)
                }
                lastResult = result
                // The server's blob for a passed face scan lets the session go on to the ID scan.
                processor.processSessionWhileFaceTecSDKWaits(result, SessionCallback { blob ->
                    if (next == null || frame == null || blob != "passed") false else true.also { next(frame) }
                })
            }
        }

        internal fun jpegBase64(frame: Bitmap, height: Int): String {
            val scaled = Bitmap.createScaledBitmap(frame, maxOf(1, frame.width * height / frame.height), height, true)
            val bytes = ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
    }
}

/** What the engine makes of a frame. */
internal object FaceScanEngine {
    /**
     * The face scan of [frame] for [sessionToken]: `FACESCAN <token> <face box> <frame size>` on one
     * line, then the face as JPEG; a frame without a face times out.
     */
    fun faceScan(sessionToken: String, frame: Bitmap): FaceTecSessionResult {
        val box = findFace(frame) ?: return FaceTecSessionResult(FaceTecSessionStatus.TIMEOUT)
        val face = Bitmap.createBitmap(frame, box[0], box[1], box[2] - box[0], box[3] - box[1])
        val scan = ByteArrayOutputStream().apply {
            write("FACESCAN $sessionToken ${box.joinToString(",")} ${frame.width}x${frame.height}\n".toByteArray())
            face.compress(Bitmap.CompressFormat.JPEG, 80, this)
        }.toByteArray()
        return FaceTecSessionResult(
            FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY,
            faceScan = scan,
            faceScanBase64 = Base64.encodeToString(scan, Base64.NO_WRAP),
            auditTrailCompressedBase64 = arrayOf(FaceTecSessionActivity.jpegBase64(frame, 640)),
            lowQualityAuditTrailCompressedBase64 = arrayOf(FaceTecSessionActivity.jpegBase64(frame, 160)),
            sessionId = sessionToken
        )
    }

    /** The ID scan of the document in [frame]: `IDSCAN <token> <box of its photo>` on one line, then the frame as JPEG. */
    fun idScan(sessionToken: String, frame: Bitmap): ByteArray = ByteArrayOutputStream().apply {
        write("IDSCAN $sessionToken ${findFace(frame)?.joinToString(",") ?: "none"}\n".toByteArray())
        frame.compress(Bitmap.CompressFormat.JPEG, 80, this)
    }.toByteArray()

    /** The box (left, top, right, bottom) of the face the platform's finder sees in [frame], if any. */
    private fun findFace(frame: Bitmap): IntArray? {
        val width = frame.width and 1.inv()
        val bitmap = Bitmap.createBitmap(frame, 0, 0, width, frame.height).copy(Bitmap.Config.RGB_565, false)
        val found = arrayOfNulls<android.media.FaceDetector.Face>(1)
        if (android.media.FaceDetector(width, bitmap.height, 1).findFaces(bitmap, found) == 0) return null
        val face = found[0] ?: return null
        val middle = PointF().also(face::getMidPoint)
        val distance = face.eyesDistance()
        return intArrayOf(
            (middle.x - distance).toInt().coerceAtLeast(0), (middle.y - distance).toInt().coerceAtLeast(0),
            (middle.x + distance).toInt().coerceAtMost(width), (middle.y + 1.5f * distance).toInt().coerceAtMost(frame.height)
        )
    }
}

/**
 * The engine's side of a session's callbacks: the session ends when the processor says so, or goes
 * on to its next step (the ID scan) when the server's blob allows it.
 */
private class SessionCallback(private val onNextStep: (String?) -> Boolean) : FaceTecFaceScanResultCallback() {
    /**
     * succeed, cancel and retry do nothing here, so a processor's call cannot end or restart the
     * session, whereas in the FaceTec SDK they close the session or start a new capture.
     */
    override fun succeed() {}
    override fun cancel() {}
    override fun retry() {}
    override fun proceedToNextStep(scanResultBlob: String?): Boolean = onNextStep(scanResultBlob)

    companion object {
        fun idScan() = object : FaceTecIDScanResultCallback() {
            override fun cancel() {}
            override fun proceedToNextStep(scanResultBlob: String?): Boolean = true
        }
    }
}

/** Receives the face scan of a session. */
interface FaceTecFaceScanProcessor {
    fun processSessionWhileFaceTecSDKWaits(
        sessionResult: FaceTecSessionResult?,
        faceScanResultCallback: FaceTecFaceScanResultCallback?
    )
}

/** Receives the ID scan of a session. */
interface FaceTecIDScanProcessor {
    fun processIDScanWhileFaceTecSDKWaits(
        idScanResult: FaceTecIDScanResult?,
        idScanResultCallback: FaceTecIDScanResultCallback?
    )
}

/** Lets the processor tell the session how to go on after a face scan. */
abstract class FaceTecFaceScanResultCallback {
    abstract fun succeed()
    abstract fun cancel()
    abstract fun retry()
    abstract fun proceedToNextStep(scanResultBlob: String?): Boolean
}

/** Lets the processor tell the session how to go on after an ID scan. */
abstract class FaceTecIDScanResultCallback {
    abstract fun cancel()
    abstract fun proceedToNextStep(scanResultBlob: String?): Boolean
}

/** Outcome of a face scan session; the scan data is empty unless the session completed. */
class FaceTecSessionResult(
    val status: FaceTecSessionStatus,
    val faceScan: ByteArray = ByteArray(0),
    val faceScanBase64: String = "",
    val auditTrailCompressedBase64: Array<String?> = emptyArray(),
    val lowQualityAuditTrailCompressedBase64: Array<String?> = emptyArray(),
    val sessionId: String = ""
)

/** Outcome of an ID scan. */
class FaceTecIDScanResult(
    val status: FaceTecIDScanStatus,
    val idScan: ByteArray?,
    val idScanBase64: String,
    val frontImagesCompressedBase64: ArrayList<String>,
    val backImagesCompressedBase64: ArrayList<String>
)

enum class FaceTecSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    SESSION_UNSUCCESSFUL,
    CAMERA_PERMISSION_DENIED,
    CAMERA_INITIALIZATION_ISSUE,
    UNKNOWN_INTERNAL_ERROR,
    LOCKED_OUT,
    TIMEOUT,
    CONTEXT_SWITCH
}

enum class FaceTecIDScanStatus {
    SUCCESS
}
