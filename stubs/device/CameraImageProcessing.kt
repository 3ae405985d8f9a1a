/*
 * Converts CameraX's YUV frames in Kotlin; the empty static initializer loads no native library,
 * unlike the real class.
 */
package stubs.device

import android.graphics.Bitmap
import androidx.camera.core.ImageProcessingUtil
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// Stand-in for CameraX's native image library (libimage_processing_util_jni, built for the
// device's processors only): the library isn't loaded, and its YUV-to-bitmap conversion (behind
// ImageProxy.toBitmap, which the face camera's frame analyzer calls) is done here. Registered for
// every test in robolectric.properties.
@Implements(ImageProcessingUtil::class, isInAndroidSdk = false)
class CameraImageProcessing {
    companion object {
        @JvmStatic
        @Implementation
        protected fun __staticInitializer__() {
        }

        /** A YUV_420_888 frame's planes into the ARGB bitmap's pixels (BT.601); 0 when done, as the library answers. */
        @JvmStatic
        @Implementation
        protected fun nativeConvertAndroid420ToBitmap(
            y: ByteBuffer, yRowStride: Int, u: ByteBuffer, uRowStride: Int, v: ByteBuffer, vRowStride: Int,
            yPixelStride: Int, uvPixelStride: Int, bitmap: Bitmap, bitmapStride: Int, width: Int, height: Int
        ): Int {
            val argb = IntArray(width * height)
            for (row in 0 until height) for (col in 0 until width) {
                val luma = (y.get(row * yRowStride + col * yPixelStride).toInt() and 0xff) - 16
                val cb = (u.get(row / 2 * uRowStride + col / 2 * uvPixelStride).toInt() and 0xff) - 128
                val cr = (v.get(row / 2 * vRowStride + col / 2 * uvPixelStride).toInt() and 0xff) - 128
                val r = (298 * luma + 409 * cr + 128 shr 8).coerceIn(0, 255)
                val g = (298 * luma - 100 * cb - 208 * cr + 128 shr 8).coerceIn(0, 255)
                val b = (298 * luma + 516 * cb + 128 shr 8).coerceIn(0, 255)
                argb[row * width + col] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
            // bitmapStride is ignored here: rows are written width pixels apart, whatever stride
            // the caller passes.
            bitmap.setPixels(argb, 0, width, 0, 0, width, height)
            return 0
        }
    }
}
