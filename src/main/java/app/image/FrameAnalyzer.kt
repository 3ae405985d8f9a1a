/*
 * Answers one-shot frame requests from the camera analysis stream: a request parks its callback in
 * a volatile field, and the next analyze call takes and clears it, converts that frame and posts
 * the result to the main thread with the frame's rotation in degrees. Every frame, requested or
 * not, then goes to FrameListener, which owns closing it.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * Camera analyzer that keeps no frames of its own: a pending request is answered with the next
 * analyzed frame, on the main thread, and every frame is then handed to the listener, which
 * closes it.
 */
class FrameAnalyzer(
    private val context: Context,
    private val frameListener: FrameListener,
    private val frameAnalysisConfig: FrameAnalysisConfig
) : ImageAnalysis.Analyzer {

    /**
     * Implemented by the screen that owns the camera session; it must close each frame it gets.
     */
    interface FrameListener {
        fun processFrame(imageProxy: ImageProxy?)
    }

    /**
     * Results are posted to the main looper, so UI code can use them directly while analyze runs
     * on the analyzer's executor.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var bitmapRequest: ((Bitmap, Int) -> Unit)? = null

    @Volatile
    private var bytesRequest: ((ByteArray, Int) -> Unit)? = null

    /**
     * A later request before the next frame replaces this one.
     */
    fun requestFrameBitmap(callback: (Bitmap, Int) -> Unit) {
        bitmapRequest = callback
    }

    fun requestFrameBytes(callback: (ByteArray, Int) -> Unit) {
        bytesRequest = callback
    }

    override fun analyze(image: ImageProxy) {
        val pendingBitmap = bitmapRequest
        val pendingBytes = bytesRequest
        if (pendingBitmap != null || pendingBytes != null) {
            bitmapRequest = null
            bytesRequest = null

            val rotation = image.imageInfo.rotationDegrees
            // Conversion happens before processFrame below, because the listener closes the frame;
            // one bitmap serves both kinds of request.
            val bitmap = image.toBitmap()

            if (pendingBitmap != null) {
                mainHandler.post { pendingBitmap(bitmap, rotation) }
            }
            if (pendingBytes != null) {
                // JPEG encoding runs here, off the main thread; the config's height is passed
                // before its width.
                val bytes = BitmapProcessor.bitmapToJpegBytes(
                    rotation,
                    bitmap,
                    frameAnalysisConfig.jpegQuality,
                    frameAnalysisConfig.targetHeight,
                    frameAnalysisConfig.targetWidth
                )
                mainHandler.post { pendingBytes(bytes, rotation) }
            }
        }

        frameListener.processFrame(image)
    }

    companion object {
        /**
         * Shrinks the bitmap to fit within maxWidth by maxHeight, keeping its aspect ratio; a bitmap
         * that already fits is returned as it is.
         */
        @JvmStatic
        fun scaleBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            if (bitmap.width <= maxWidth && bitmap.height <= maxHeight) return bitmap
            // Example: a 4000x3000 bitmap with 1000x1000 limits gives scale min(0.25, 0.333) =
            // 0.25, so 1000x750; taking the smaller ratio keeps both sides within bounds.
            val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
            return Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * scale).toInt(),
                (bitmap.height * scale).toInt(),
                true
            )
        }
    }
}
