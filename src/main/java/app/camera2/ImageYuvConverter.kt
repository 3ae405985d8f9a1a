/*
 * Converts a YUV_420_888 camera Image into an ARGB_8888 Bitmap. toBitmap first has copyPlanes pack
 * the cropped planes into one NV21 byte array, then RenderScript's YUV-to-RGB intrinsic turns that
 * array into pixels. The byte buffer, chroma offset and both allocations are sized from the first
 * image and then reused, so every later image must have the same crop size.
 */
package app.camera2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import java.nio.ByteBuffer

class ImageYuvConverter(context: Context) {

  private val renderScript = RenderScript.create(context)
  private val yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript))

  /**
   * Byte index where chroma starts in the NV21 buffer, equal to the Y sample count; it stays -1
   * until the first image arrives.
   */
  private var chromaOffset = -1
  private lateinit var yuvBuffer: ByteBuffer
  private lateinit var inputAllocation: Allocation
  private lateinit var outputAllocation: Allocation

  // Writes the planes in NV21 order: Y first, then interleaved V/U samples.
  private fun copyPlanes(image: Image, buffer: ByteBuffer) {
    val format = image.format
    val crop = image.cropRect
    val planes = image.planes
    val rowData = ByteArray(planes.first().rowStride)

    planes.forEachIndexed { planeIndex, plane ->
      val (outOffset, outStride) = when (planeIndex) {
        0 -> 0 to 1
        // Plane 1 (U) fills the odd bytes after the Y block and plane 2 (V) the even ones, so
        // chroma ends up in V,U pairs.
        1 -> chromaOffset + 1 to 2
        2 -> chromaOffset to 2
        else -> return@forEachIndexed
      }

      val inBuffer = plane.buffer
      val rowStride = plane.rowStride
      val pixelStride = plane.pixelStride
      // Chroma is subsampled by two in each direction, so the crop is halved: a 640x480 crop reads
      // a 320x240 region.
      val planeCrop = if (planeIndex == 0) crop else Rect(crop.left / 2, crop.top / 2, crop.right / 2, crop.bottom / 2)
      val planeWidth = planeCrop.width()
      val planeHeight = planeCrop.height()
      inBuffer.position(planeCrop.top * rowStride + planeCrop.left * pixelStride)

      (0 until planeHeight).forEach { row ->
        val length = when {
          pixelStride == 1 && outStride == 1 -> {
            inBuffer.get(buffer.array(), outOffset + row * planeWidth * outStride, planeWidth)
            planeWidth
          }
          else -> {
            // Reads only up to the last sample used, e.g. 319*2+1 = 639 bytes for a 320-wide row
            // at pixel stride 2, so the final row never reads past the end of the plane.
            val length = (planeWidth - 1) * pixelStride + 1
            inBuffer.get(rowData, 0, length)
            (0 until planeWidth).forEach { col ->
              buffer.array()[outOffset + ((row * planeWidth) + col) * outStride] =
                  rowData[col * pixelStride]
            }
            length
          }
        }
        // Skips the row padding, but not after the last row, whose data may stop short of a full
        // row stride.
        if (row < planeHeight - 1) {
          inBuffer.position(inBuffer.position() + rowStride - length)
        }
      }
    }
  }

  @Synchronized
  fun toBitmap(image: Image): Bitmap {
    val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)

    if (::yuvBuffer.isInitialized.not()) {
      // For a 640x480 crop this gives 307200 luma bytes, and 12 bits per pixel makes a 460800-byte
      // buffer.
      chromaOffset = image.cropRect.width() * image.cropRect.height()
      yuvBuffer =
          ByteBuffer.allocate(chromaOffset * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8)
    }

    copyPlanes(image, yuvBuffer)

    if (::inputAllocation.isInitialized.not()) {
      val elementType = Element.U8(renderScript)
      inputAllocation = Allocation.createSized(renderScript, elementType, yuvBuffer.array().size)
    }
    if (::outputAllocation.isInitialized.not()) {
      outputAllocation = Allocation.createFromBitmap(renderScript, bitmap)
    }

    inputAllocation.copyFrom(yuvBuffer.array())
    yuvToRgbScript.setInput(inputAllocation)
    yuvToRgbScript.forEach(outputAllocation)
    outputAllocation.copyTo(bitmap)

    return bitmap
  }
}
