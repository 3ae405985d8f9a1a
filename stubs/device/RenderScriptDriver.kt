/*
 * Keeps allocation bytes in the shadows; unlike RenderScript, forEach only stores a conversion
 * that copyTo runs on the bitmap it is given, sizing the frame by that bitmap, so copyTo before
 * forEach leaves the bitmap unchanged.
 */
package stubs.device

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.ScriptIntrinsicYuvToRGB
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

// Stand-in for the device's RenderScript driver, which Robolectric lacks (its RenderScript calls
// do nothing): the allocations keep their bytes, and the YUV-to-RGB intrinsic (which the document
// camera's frame converter runs) converts an NV21 frame into the output bitmap's pixels.

/** An allocation's contents. Registered for every test in robolectric.properties. */
@Implements(Allocation::class)
class RenderScriptAllocation {
    internal var bytes: ByteArray? = null
    internal var pixels: ((Bitmap) -> Unit)? = null

    @Implementation
    protected fun copyFrom(data: ByteArray) {
        bytes = data.copyOf()
    }

    @Implementation
    protected fun copyTo(bitmap: Bitmap) {
        pixels?.invoke(bitmap)
    }
}

/** The YUV-to-RGB intrinsic: NV21 in, ARGB out (BT.601). Registered for every test in robolectric.properties. */
@Implements(ScriptIntrinsicYuvToRGB::class)
class RenderScriptYuvToRgb {
    private var input: Allocation? = null

    @Implementation
    protected fun setInput(input: Allocation) {
        this.input = input
    }

    @Implementation
    protected fun forEach(output: Allocation) {
        val nv21 = Shadow.extract<RenderScriptAllocation>(input).bytes ?: return
        Shadow.extract<RenderScriptAllocation>(output).pixels = { bitmap ->
            val width = bitmap.width
            val height = bitmap.height
            val argb = IntArray(width * height)
            for (row in 0 until height) for (col in 0 until width) {
                val y = (nv21[row * width + col].toInt() and 0xff) - 16
                val chroma = width * height + row / 2 * width + col / 2 * 2
                val v = (nv21[chroma].toInt() and 0xff) - 128
                val u = (nv21[chroma + 1].toInt() and 0xff) - 128
                val r = (298 * y + 409 * v + 128 shr 8).coerceIn(0, 255)
                val g = (298 * y - 100 * u - 208 * v + 128 shr 8).coerceIn(0, 255)
                val b = (298 * y + 516 * u + 128 shr 8).coerceIn(0, 255)
                argb[row * width + col] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
            bitmap.setPixels(argb, 0, width, 0, 0, width, height)
        }
    }
}
