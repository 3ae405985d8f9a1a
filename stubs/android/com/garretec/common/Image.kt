// Stand-in for the GarreTec common SWIG wrappers (com.garretec.common), whose vendor jar no served
// repository provides. Each wrapper holds a pointer to its native object and forwards to
// com.garretec.id.jniidengineJNI.
@file:Suppress("FunctionName")

package com.garretec.common

import com.garretec.id.jniidengineJNI

/** A frame in the engine's own image format. */
class Image(private val cPtr: Long, private val cMemoryOwn: Boolean) {

    /**
     * cMemoryOwn is stored but never used, and no wrapper here has delete(), so owned native
     * objects are never freed, unlike SWIG-generated wrappers, which free them in delete().
     */
    fun Rotate90(times: Int) {
        jniidengineJNI.Image_Rotate90(cPtr, this, times)
    }

    fun GetWidth(): Int = jniidengineJNI.Image_GetWidth(cPtr, this)

    fun GetHeight(): Int = jniidengineJNI.Image_GetHeight(cPtr, this)

    fun GetSize(): Size = Size(jniidengineJNI.Image_GetSize(cPtr, this), true)

    companion object {
        @JvmStatic
        fun getCPtr(obj: Image?): Long = obj?.cPtr ?: 0

        @JvmStatic
        fun FromYUV(y: ByteArray, u: ByteArray, v: ByteArray, dimensions: YUVDimensions): Image =
            Image(jniidengineJNI.Image_FromYUV(y, u, v, YUVDimensions.getCPtr(dimensions), dimensions), true)
    }
}

/** Layout of the three planes of a YUV frame. */
class YUVDimensions(
    yRowStride: Int, yPixelStride: Int,
    uRowStride: Int, uPixelStride: Int,
    vRowStride: Int, vPixelStride: Int,
    width: Int, height: Int,
    type: YUVType
) {
    private val cPtr: Long = jniidengineJNI.new_YUVDimensions(
        yRowStride, yPixelStride, uRowStride, uPixelStride, vRowStride, vPixelStride,
        width, height, type.swigValue()
    )

    companion object {
        @JvmStatic
        fun getCPtr(obj: YUVDimensions?): Long = obj?.cPtr ?: 0
    }
}

/** Pixel format of a YUV frame. */
enum class YUVType {
    YUVTYPE_420_888;

    fun swigValue(): Int = ordinal
}

/** Width and height of an image. */
class Size(private val cPtr: Long, private val cMemoryOwn: Boolean) {
    fun getWidth(): Int = jniidengineJNI.Size_width_get(cPtr, this)

    fun getHeight(): Int = jniidengineJNI.Size_height_get(cPtr, this)
}

/** A point in image coordinates. */
class Point(private val cPtr: Long, private val cMemoryOwn: Boolean) {
    fun getX(): Double = jniidengineJNI.Point_x_get(cPtr, this)

    fun getY(): Double = jniidengineJNI.Point_y_get(cPtr, this)
}

/** Four corners of a found document, clockwise from the top left. */
class Quadrangle(private val cPtr: Long, private val cMemoryOwn: Boolean) {
    fun GetPoint(index: Int): Point = Point(jniidengineJNI.Quadrangle_GetPoint(cPtr, this, index), false)
}

/** An axis-aligned rectangle. */
class Rectangle(private val cPtr: Long, private val cMemoryOwn: Boolean) {
    companion object {
        @JvmStatic
        fun getCPtr(obj: Rectangle?): Long = obj?.cPtr ?: 0
    }
}
