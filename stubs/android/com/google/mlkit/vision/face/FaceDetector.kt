// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no reachable
// registry serves. The platform's own face finder (android.media.FaceDetector) looks for faces in
// the upright frame; it reports no eye state, so the eye-open probabilities stay unknown (null).
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

interface FaceDetector : Closeable {
    fun process(image: InputImage): Task<List<Face>>
}

/**
 * The options are never read, so their modes change nothing here, unlike ML Kit.
 */
internal class PlatformFaceDetector(val options: FaceDetectorOptions) : FaceDetector {
    override fun process(image: InputImage): Task<List<Face>> {
        // Input with neither bitmap nor media image, as from a byte buffer, yields no faces here;
        // ML Kit analyzes it.
        val frame = image.bitmapInternal ?: image.mediaImage?.let(::toBitmap)
            ?: return Tasks.forResult(emptyList())
        val upright = Bitmap.createBitmap(
            frame, 0, 0, frame.width, frame.height,
            Matrix().apply { postRotate(image.rotationDegrees.toFloat()) }, true
        )
        // The task is already complete on return; ML Kit completes it later, on a background
        // thread.
        return Tasks.forResult(findFaces(upright))
    }

    override fun close() = Unit

    /** The faces in [frame], each boxed around its eyes' midpoint by the distance between them. */
    private fun findFaces(frame: Bitmap): List<Face> {
        // The finder reads RGB 565 frames of even width.
        val width = frame.width and 1.inv()
        val bitmap = Bitmap.createBitmap(frame, 0, 0, width, frame.height).copy(Bitmap.Config.RGB_565, false)
        val found = arrayOfNulls<android.media.FaceDetector.Face>(MAX_FACES)
        val count = android.media.FaceDetector(width, bitmap.height, MAX_FACES).findFaces(bitmap, found)
        return found.take(count).filterNotNull().map { face ->
            val middle = PointF().also(face::getMidPoint)
            val distance = face.eyesDistance()
            val box = Rect(
                (middle.x - distance).toInt(), (middle.y - distance).toInt(),
                (middle.x + distance).toInt(), (middle.y + 1.5f * distance).toInt()
            )
            Face(box, null, null)
        }
    }

    /** A camera frame (YUV_420_888) as a bitmap: each pixel's luma and its block's chroma as RGB. */
    private fun toBitmap(image: Image): Bitmap {
        val width = image.width
        val height = image.height
        val (y, u, v) = image.planes
        val pixels = IntArray(width * height)
        for (row in 0 until height) for (column in 0 until width) {
            val luma = y.buffer.get(row * y.rowStride + column * y.pixelStride).toInt() and 0xFF
            val chroma = (row / 2) * u.rowStride + (column / 2) * u.pixelStride
            val cb = (u.buffer.get(chroma).toInt() and 0xFF) - 128
            val cr = (v.buffer.get((row / 2) * v.rowStride + (column / 2) * v.pixelStride).toInt() and 0xFF) - 128
            val red = (luma + 1.402f * cr).toInt().coerceIn(0, 255)
            val green = (luma - 0.344f * cb - 0.714f * cr).toInt().coerceIn(0, 255)
            val blue = (luma + 1.772f * cb).toInt().coerceIn(0, 255)
            pixels[row * width + column] = (0xFF shl 24) or (red shl 16) or (green shl 8) or blue
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private companion object {
        const val MAX_FACES = 3
    }
}
