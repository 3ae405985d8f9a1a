// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no reachable
// registry serves. The platform's own face finder (android.media.FaceDetector) looks for faces in
// the upright frame; it reports no eye state, so the eye-open probabilities stay unknown (null).
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.ByteArrayOutputStream
import java.io.Closeable

interface FaceDetector : Closeable {
    fun process(image: InputImage): Task<List<Face>>
}

internal class PlatformFaceDetector(val options: FaceDetectorOptions) : FaceDetector {
    override fun process(image: InputImage): Task<List<Face>> {
        val frame = image.bitmapInternal ?: image.mediaImage?.let(::toBitmap)
            ?: return Tasks.forResult(emptyList())
        val upright = Bitmap.createBitmap(
            frame, 0, 0, frame.width, frame.height,
            Matrix().apply { postRotate(image.rotationDegrees.toFloat()) }, true
        )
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

    /** A camera frame (YUV_420_888) as a bitmap, through NV21 and JPEG. */
    private fun toBitmap(image: Image): Bitmap {
        val width = image.width
        val height = image.height
        val nv21 = ByteArray(width * height * 3 / 2)
        var next = 0
        val (y, u, v) = image.planes
        for (row in 0 until height) for (column in 0 until width) {
            nv21[next++] = y.buffer.get(row * y.rowStride + column * y.pixelStride)
        }
        for (row in 0 until height / 2) for (column in 0 until width / 2) {
            nv21[next++] = v.buffer.get(row * v.rowStride + column * v.pixelStride)
            nv21[next++] = u.buffer.get(row * u.rowStride + column * u.pixelStride)
        }
        val jpeg = ByteArrayOutputStream().also {
            YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 90, it)
        }.toByteArray()
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
    }

    private companion object {
        const val MAX_FACES = 3
    }
}
