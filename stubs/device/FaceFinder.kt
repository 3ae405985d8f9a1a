/*
 * Stand-in for the device's face finder behind android.media.FaceDetector (its native library,
 * libFFTEm, is not in Robolectric's Android, whose finder never finds a face). It finds a face as
 * plainly as it can be found: a region of skin tones with two dark eyes in its upper half, left
 * and right; it reports the eyes' midpoint and distance, as the platform's finder does.
 */
package stubs.device

import android.graphics.Bitmap
import android.graphics.Color
import android.media.FaceDetector
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import kotlin.math.hypot

@Implements(FaceDetector::class)
class FaceFinder {
    @RealObject
    private lateinit var detector: FaceDetector

    @Implementation
    protected fun findFaces(bitmap: Bitmap, faces: Array<FaceDetector.Face?>): Int {
        // Unlike the platform's findFaces, which throws IllegalArgumentException when the bitmap's
        // size or the array's length differs from the detector's construction values, this checks
        // neither and reports at most one face.
        val eyes = findEyes(bitmap) ?: return 0
        val (left, right) = eyes
        val face = ReflectionHelpers.callConstructor(
            FaceDetector.Face::class.java, ReflectionHelpers.ClassParameter.from(FaceDetector::class.java, detector)
        )
        // A fixed confidence of 0.5, where the platform's finder computes one for each face.
        ReflectionHelpers.setField(face, "mConfidence", 0.5f)
        ReflectionHelpers.setField(face, "mMidPointX", (left.first + right.first) / 2)
        ReflectionHelpers.setField(face, "mMidPointY", (left.second + right.second) / 2)
        ReflectionHelpers.setField(face, "mEyesDist", hypot(right.first - left.first, right.second - left.second))
        faces[0] = face
        return 1
    }

    /** The centres of the two eyes of the skin region in [bitmap], or null when there is no such face. */
    private fun findEyes(bitmap: Bitmap): Pair<Pair<Float, Float>, Pair<Float, Float>>? {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height).also { bitmap.getPixels(it, 0, width, 0, 0, width, height) }
        var (top, bottom, left, right, skin) = listOf(height, -1, width, -1, 0)
        for (y in 0 until height) for (x in 0 until width) if (isSkin(pixels[y * width + x])) {
            top = minOf(top, y); bottom = maxOf(bottom, y); left = minOf(left, x); right = maxOf(right, x); skin++
        }
        val area = (bottom - top + 1) * (right - left + 1)
        // A face is a sizeable, mostly filled region of skin.
        if (skin < width * height / 50 || skin < area / 2) return null
        val middle = (left + right) / 2
        fun eye(from: Int, to: Int): Pair<Float, Float>? {
            var (sumX, sumY, count) = Triple(0f, 0f, 0)
            for (y in top until (top + bottom) / 2) for (x in from until to) {
                val pixel = pixels[y * width + x]
                if ((Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3 < 80) {
                    sumX += x; sumY += y; count++
                }
            }
            return if (count < area / 1000 + 1) null else (sumX / count) to (sumY / count)
        }
        return (eye(left, middle) ?: return null) to (eye(middle, right + 1) ?: return null)
    }

    private fun isSkin(pixel: Int): Boolean {
        val (r, g, b) = Triple(Color.red(pixel), Color.green(pixel), Color.blue(pixel))
        return r > 95 && g > 40 && b > 20 && r > g && r > b && r - g > 15
    }
}
