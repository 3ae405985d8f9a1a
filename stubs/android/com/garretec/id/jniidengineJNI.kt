// Stand-in for the GarreTec id-engine SWIG JNI class (com.garretec.id.jniidengineJNI), whose vendor
// jar no served repository provides. These are the native entry points of libjniidengine, which the
// app loads with System.loadLibrary("jniidengine"); without that library every call throws
// UnsatisfiedLinkError.
@file:Suppress("FunctionName", "ClassName")

package com.garretec.id

import com.garretec.common.Image
import com.garretec.common.Point
import com.garretec.common.Quadrangle
import com.garretec.common.Rectangle
import com.garretec.common.Size
import com.garretec.common.YUVDimensions

/**
 * Declares the id-engine's native calls as JNI external functions. Each call takes the native
 * object's address as a Long along with its Kotlin wrapper object, and it returns native objects
 * as Long addresses for the wrappers to hold. Kotlin binds each function to the native library by
 * its package, class and function name, so renaming or moving any of them breaks that link.
 */
object jniidengineJNI {
    @JvmStatic external fun IdFaceDescription_CreateEmpty(): Long
    @JvmStatic external fun IdFaceDescription_Clone(self: Long, selfRef: IdFaceDescription): Long
    @JvmStatic external fun IdFaceDescription_FaceDetected(self: Long, selfRef: IdFaceDescription): Boolean
    @JvmStatic external fun IdFaceDescription_GetFeature(self: Long, selfRef: IdFaceDescription, position: Int): Float
    @JvmStatic external fun IdFaceDescription_GetFeatureVectorSize(self: Long, selfRef: IdFaceDescription): Int
    @JvmStatic external fun IdFaceDescription_GetMutableVisualizationImage(self: Long, selfRef: IdFaceDescription): Long
    @JvmStatic external fun IdFaceDescription_GetVisualizationImage(self: Long, selfRef: IdFaceDescription): Long
    @JvmStatic external fun IdFaceDescription_HasVisualizationImage(self: Long, selfRef: IdFaceDescription): Boolean
    @JvmStatic external fun IdFaceDescription_GetOrientation(self: Long, selfRef: IdFaceDescription): Int
    @JvmStatic external fun IdFaceDescription_SetOrientation(self: Long, selfRef: IdFaceDescription, orientation: Int)
    @JvmStatic external fun IdFaceDescription_GetRectangle(self: Long, selfRef: IdFaceDescription): Long
    @JvmStatic external fun IdFaceDescription_SetRectangle(self: Long, selfRef: IdFaceDescription, rectangle: Long, rectangleRef: Rectangle)
    @JvmStatic external fun IdFaceDescription_SetVisualizationImage(self: Long, selfRef: IdFaceDescription, image: Long, imageRef: Image)
    @JvmStatic external fun IdFaceDescription_ResizeFeatureVector(self: Long, selfRef: IdFaceDescription, size: Int)
    @JvmStatic external fun IdFaceDescription_SetFeature(self: Long, selfRef: IdFaceDescription, position: Int, value: Float)
    @JvmStatic external fun delete_IdFaceDescription(self: Long)

    @JvmStatic external fun IdEngine_Create(bundle: ByteArray, lazyInitialization: Boolean): Long
    @JvmStatic external fun IdEngine_CreateSessionSettings(self: Long, selfRef: IdEngine): Long
    @JvmStatic external fun IdEngine_SpawnSession(self: Long, selfRef: IdEngine, settings: Long, settingsRef: IdSessionSettings, name: String): Long

    @JvmStatic external fun IdSessionSettings_SetCurrentMode(self: Long, selfRef: IdSessionSettings, mode: String)
    @JvmStatic external fun IdSessionSettings_AddEnabledDocumentTypes(self: Long, selfRef: IdSessionSettings, mask: String)
    @JvmStatic external fun IdSessionSettings_RemoveEnabledDocumentTypes(self: Long, selfRef: IdSessionSettings, mask: String)
    @JvmStatic external fun IdSessionSettings_SetOption(self: Long, selfRef: IdSessionSettings, name: String, value: String)

    @JvmStatic external fun IdSession_Process(self: Long, selfRef: IdSession, image: Long, imageRef: Image): Long

    @JvmStatic external fun IdResult_GetTemplateDetectionResultsCount(self: Long, selfRef: IdResult): Int
    @JvmStatic external fun IdResult_GetTemplateDetectionResult(self: Long, selfRef: IdResult, index: Int): Long
    @JvmStatic external fun IdResult_GetIsTerminal(self: Long, selfRef: IdResult): Boolean
    @JvmStatic external fun IdResult_GetDocumentType(self: Long, selfRef: IdResult): String

    @JvmStatic external fun IdTemplateDetectionResult_GetQuadrangle(self: Long, selfRef: IdTemplateDetectionResult): Long

    @JvmStatic external fun Quadrangle_GetPoint(self: Long, selfRef: Quadrangle, index: Int): Long
    @JvmStatic external fun Point_x_get(self: Long, selfRef: Point): Double
    @JvmStatic external fun Point_y_get(self: Long, selfRef: Point): Double
    @JvmStatic external fun Size_width_get(self: Long, selfRef: Size): Int
    @JvmStatic external fun Size_height_get(self: Long, selfRef: Size): Int

    @JvmStatic external fun Image_FromYUV(y: ByteArray, u: ByteArray, v: ByteArray, dimensions: Long, dimensionsRef: YUVDimensions): Long
    @JvmStatic external fun Image_Rotate90(self: Long, selfRef: Image, times: Int)
    @JvmStatic external fun Image_GetWidth(self: Long, selfRef: Image): Int
    @JvmStatic external fun Image_GetHeight(self: Long, selfRef: Image): Int
    @JvmStatic external fun Image_GetSize(self: Long, selfRef: Image): Long

    @JvmStatic external fun new_YUVDimensions(
        yRowStride: Int, yPixelStride: Int,
        uRowStride: Int, uPixelStride: Int,
        vRowStride: Int, vPixelStride: Int,
        width: Int, height: Int, type: Int
    ): Long
}
