/*
 * Turns camera bitmaps into upright, cropped bitmaps or into JPEG bytes. rotateAndCrop and
 * cropPhoto choose a path by photo-taking type. Each path rotates the source through a Matrix and
 * may mirror it, then usually crops to the visible area through cropBitmap. cropBitmap maps view
 * coordinates to bitmap pixels with computeCropRect, except for autocapture, whose area is already
 * in bitmap pixels. The three encoders scale a bitmap to fit a target box, may rotate or mirror
 * it, and compress it to JPEG; all of them force the target sizes with !!.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Base64
import app.camera2.PhotoTakingType
import app.photo.BitmapPhoto
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.ui.utils.BackgroundCameraLibraryEnum
import geometry2.ViewSize
import java.io.ByteArrayOutputStream

internal object BitmapProcessor {

    /**
     * Autocapture areas are used unchanged as bitmap pixel coordinates, while other types have the
     * area scaled from view space to bitmap space. Any failure in createBitmap returns the
     * uncropped input instead of throwing, for example a rectangle that reaches past the bitmap's
     * edge or has zero width.
     */
    private fun cropBitmap(
        bitmap: Bitmap,
        bitmapWidth: Int,
        bitmapHeight: Int,
        visibleArea: RectF,
        photoTakingType: PhotoTakingType?,
        cameraViewSize: ViewSize
    ): Bitmap {
        if (photoTakingType is PhotoTakingType.AutocaptureType) {
            return runCatching {
                Bitmap.createBitmap(
                    bitmap,
                    visibleArea.left.toInt(),
                    visibleArea.top.toInt(),
                    visibleArea.width().toInt(),
                    visibleArea.height().toInt()
                )
            }.getOrElse { bitmap }
        }

        val requiredBitmapCrop = computeCropRect(
            bitmapWidth,
            bitmapHeight,
            visibleArea,
            cameraViewSize
        )
        return runCatching {
            Bitmap.createBitmap(
                bitmap,
                requiredBitmapCrop.x,
                requiredBitmapCrop.y,
                requiredBitmapCrop.width,
                requiredBitmapCrop.height
            )
        }.getOrElse { bitmap }
    }

    /**
     * The visibleArea argument is used only by the CameraX and null paths, and autocapture crops
     * with the area carried by its own type. mirrorFactor matters only for ManualType, where
     * exactly -1.0 turns on mirroring.
     */
    @JvmStatic
    fun rotateAndCrop(
        bitmapPhoto: BitmapPhoto,
        cameraCameraViewSize: ViewSize,
        visibleArea: RectF,
        mirrorFactor: Double,
        photoTakingType: PhotoTakingType?
    ): Bitmap {
        val bitmap = bitmapPhoto.bitmap

        // A null type takes the CameraX path: it rotates by rotationDegrees, never mirrors, then
        // crops in scaled view coordinates.
        if (photoTakingType is PhotoTakingType.CameraXType || photoTakingType == null) {
            val matrix = Matrix()
            if (bitmapPhoto.rotationDegrees != 0) {
                matrix.postRotate(bitmapPhoto.rotationDegrees.toFloat())
            }

            val rotatedBitmap =
                Bitmap.createBitmap(
                    bitmapPhoto.bitmap,
                    0,
                    0,
                    bitmapPhoto.bitmap.width,
                    bitmapPhoto.bitmap.height,
                    matrix,
                    true
                )

            return cropBitmap(
                rotatedBitmap,
                rotatedBitmap.width,
                rotatedBitmap.height,
                visibleArea,
                photoTakingType,
                cameraCameraViewSize
            )
        } else if (photoTakingType == PhotoTakingType.ManualType) {
            // A manual photo with no rotation comes back as the same bitmap, with no crop and no
            // mirror.
            if (bitmapPhoto.rotationDegrees == 0) {
                return bitmap
            }

            // Manual photos rotate the opposite way to the reported degrees, so 90 becomes 270,
            // 270 becomes 90 and 180 stays 180.
            val rotation = 360 - bitmapPhoto.rotationDegrees
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())

            // The flip is posted after the rotation, so it mirrors across the vertical axis of the
            // already rotated image.
            if (mirrorFactor == -1.0) {
                matrix.postScale(-1f, 1f)
            }

            val rotatedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )

            // A mirrored manual photo is returned uncropped. Only unmirrored ones go through
            // cropBitmap, which scales the area from view space to bitmap space for this type.
            if (mirrorFactor != -1.0) {

                return cropBitmap(
                    rotatedBitmap,
                    rotatedBitmap.width,
                    rotatedBitmap.height,
                    visibleArea,
                    photoTakingType,
                    cameraCameraViewSize
                )
            }
            return rotatedBitmap
        } else if (photoTakingType is PhotoTakingType.AutocaptureType) {
            val matrix = Matrix()
            if (bitmapPhoto.rotationDegrees != 0) {
                matrix.postRotate(bitmapPhoto.rotationDegrees.toFloat())
            }

            val rotatedBitmap =
                Bitmap.createBitmap(
                    bitmapPhoto.bitmap,
                    0,
                    0,
                    bitmapPhoto.bitmap.width,
                    bitmapPhoto.bitmap.height,
                    matrix,
                    true
                )

            // The area comes from the autocapture type itself, in bitmap pixels, and cropBitmap
            // uses it without scaling.
            return cropBitmap(
                rotatedBitmap,
                rotatedBitmap.width,
                rotatedBitmap.height,
                photoTakingType.visibleArea,
                photoTakingType,
                cameraCameraViewSize
            )
        }
        // Thrown for any type that the branches above don't match; null was already taken by the
        // first branch.
        throw NoWhenBranchMatchedException()
    }

    /**
     * Scales the bitmap to fit inside targetWidth by targetHeight, keeping its aspect ratio, then
     * rotates it by rotation degrees. It always flips the result horizontally before encoding it
     * as JPEG at the given quality.
     */
    @JvmStatic
    fun bitmapToJpegBytes(
        rotation: Int,
        bitmap: Bitmap,
        quality: Int,
        targetHeight: Float?,
        targetWidth: Float?
    ): ByteArray {
        val stream: ByteArrayOutputStream = ByteArrayOutputStream()
        val matrix = Matrix().apply {
            val source = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            // Null targets throw NullPointerException here. Example: a 4000 by 3000 bitmap fitted
            // into 1000 by 1000 gets scale min(0.25, 0.333) = 0.25 and becomes 1000 by 750; a
            // 90-degree rotation then makes it 750 by 1000.
            val destination = RectF(0f, 0f, targetWidth!!, targetHeight!!)

            setRectToRect(source, destination, Matrix.ScaleToFit.CENTER)
            val photoRotation = rotation
            postRotate(photoRotation.toFloat())

            // Posted last, so the mirror applies to the rotated image.
            postScale(-1f, 1f)
        }
        val rotated =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        rotated.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        return stream.toByteArray()
    }

    /**
     * Follows the same dispatch as rotateAndCrop, with three differences. mirror applies to every
     * type, autocapture crops with the visibleArea argument, and ManualType crops inline instead
     * of through cropBitmap.
     */
    fun cropPhoto(
        bitmapPhoto: BitmapPhoto,
        cameraCameraViewSize: ViewSize,
        visibleArea: RectF,
        mirror: Boolean,
        cameraLibraryEnum: PhotoTakingType
    ): Bitmap {
        val bitmap = bitmapPhoto.bitmap

        if (cameraLibraryEnum is PhotoTakingType.CameraXType) {
            val matrix = Matrix()
            if (bitmapPhoto.rotationDegrees != 0) {
                matrix.postRotate(bitmapPhoto.rotationDegrees.toFloat())
            }

            if (mirror) {
                matrix.postScale(-1f, 1f)
            }

            val rotatedBitmap = Bitmap.createBitmap(
                bitmapPhoto.bitmap,
                0,
                0,
                bitmapPhoto.bitmap.width,
                bitmapPhoto.bitmap.height,
                matrix,
                true
            )

            return cropBitmap(
                rotatedBitmap,
                rotatedBitmap.width,
                rotatedBitmap.height,
                visibleArea,
                cameraLibraryEnum,
                cameraCameraViewSize
            )
        } else if (cameraLibraryEnum == PhotoTakingType.ManualType) {
            // With no rotation the bitmap comes back untouched, and the mirror and crop are
            // skipped as well.
            if (bitmapPhoto.rotationDegrees == 0) {
                return bitmap
            }

            val rotation = 360 - bitmapPhoto.rotationDegrees
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())

            if (mirror) {
                matrix.postScale(-1f, 1f)
            }

            var rotatedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )

            // Scales from view space to bitmap space the same way computeCropRect does. Example: a
            // 540-wide view over a rotated 1080-wide bitmap gives 0.5, so a view left of 50
            // becomes pixel 100.
            val rotatedBitmapWidth = rotatedBitmap.width
            val rotatedBitmapHeight = rotatedBitmap.height

            val widthCoefficient = cameraCameraViewSize.width / rotatedBitmapWidth.toDouble()
            val heightCoefficient = cameraCameraViewSize.height / rotatedBitmapHeight.toDouble()

            // Only IllegalArgumentException is caught, which createBitmap throws for a rectangle
            // outside the bitmap or with a non-positive size. In that case the rotated, uncropped
            // bitmap is returned.
            try {
                rotatedBitmap = Bitmap.createBitmap(
                    rotatedBitmap,
                    (visibleArea.left / widthCoefficient).toInt(),
                    (visibleArea.top / heightCoefficient).toInt(),
                    (visibleArea.width() / widthCoefficient).toInt(),
                    (visibleArea.height() / heightCoefficient).toInt()
                )

            } catch (_: IllegalArgumentException) {
                return rotatedBitmap
            }

            return rotatedBitmap
        } else if (cameraLibraryEnum is PhotoTakingType.AutocaptureType) {
            val matrix = Matrix()
            if (bitmapPhoto.rotationDegrees != 0) {
                matrix.postRotate(bitmapPhoto.rotationDegrees.toFloat())
            }

            if (mirror) {
                matrix.postScale(-1f, 1f)
            }

            val rotatedBitmap =
                Bitmap.createBitmap(
                    bitmapPhoto.bitmap,
                    0,
                    0,
                    bitmapPhoto.bitmap.width,
                    bitmapPhoto.bitmap.height,
                    matrix,
                    true
                )

            // Unlike rotateAndCrop, this crop uses the visibleArea argument, which cropBitmap
            // treats as bitmap pixels for autocapture.
            return cropBitmap(
                rotatedBitmap,
                rotatedBitmap.width,
                rotatedBitmap.height,
                visibleArea,
                cameraLibraryEnum,
                cameraCameraViewSize
            )
        }
        throw NoWhenBranchMatchedException()
    }

    /**
     * Scales the bitmap to fit the target box and rotates it by rotationDegrees, without
     * mirroring. For FOTOAPPARAT only, the input is recycled once the transformed bitmap exists,
     * so the caller must not use it afterwards; other values leave both bitmaps alive.
     */
    @JvmStatic
    fun recycleAndCompress(
        bitmap: Bitmap,
        quality: Int,
        targetHeight: Float?,
        targetWidth: Float?,
        rotationDegrees: Float,
        cameraLibraryEnum: BackgroundCameraLibraryEnum
    ): ByteArray {
        val stream = ByteArrayOutputStream()

        val matrix = Matrix().apply {
            val source = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            val destination = RectF(0f, 0f, targetWidth!!, targetHeight!!)

            setRectToRect(source, destination, Matrix.ScaleToFit.CENTER)
            postRotate(rotationDegrees)
        }

        val rotated =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        when (cameraLibraryEnum) {
            BackgroundCameraLibraryEnum.FOTOAPPARAT -> {
                bitmap.recycle()
            }
            else -> {}
        }

        // Compression has to happen before the transformed bitmap is recycled below, because a
        // recycled bitmap can't be read.
        rotated.compress(Bitmap.CompressFormat.JPEG, quality, stream)

        when (cameraLibraryEnum) {
            BackgroundCameraLibraryEnum.FOTOAPPARAT -> {
                rotated.recycle()
            }
            else -> {}
        }

        return stream.toByteArray()
    }

    /**
     * Decodes a Base64 string to an image, scales it to fit the target box without rotating it,
     * and re-encodes it as JPEG. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    @JvmStatic
    fun decodeBase64ToJpeg(
        photo: String,
        quality: Int,
        targetHeight: Float?,
        targetWidth: Float?
    ): ByteArray {
        val stream = ByteArrayOutputStream()
        val matrix = Matrix()

        val array = Base64.decode(photo, Base64.DEFAULT)
        // Bytes that aren't an image make decodeByteArray return null, and reading its width below
        // then fails.
        val bitmap = BitmapFactory.decodeByteArray(array, 0, array.size)

        matrix.apply {
            val source = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            val destination = RectF(0f, 0f, targetWidth!!, targetHeight!!)

            setRectToRect(source, destination, Matrix.ScaleToFit.CENTER)
        }

        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            .compress(Bitmap.CompressFormat.JPEG, quality, stream)
        return stream.toByteArray()
    }

    /**
     * Maps a camera-view rectangle to bitmap pixels by dividing by the view-to-bitmap ratio on
     * each axis. toInt truncates toward zero, so fractional edges are dropped.
     */
    private fun computeCropRect(
        bitmapWidth: Int,
        bitmapHeight: Int,
        visibleArea: RectF,
        cameraViewSize: ViewSize
    ): RequiredBitmapConfig {
        // Example: a 1080-wide view over a 2160-wide bitmap gives 0.5, so a view left of 100 maps
        // to 200. The visible area's width and height are scaled the same way for the crop size.
        val widthCoefficient = cameraViewSize.width / bitmapWidth.toDouble()
        val heightCoefficient = cameraViewSize.height / bitmapHeight.toDouble()
        return RequiredBitmapConfig(
            x = (visibleArea.left / widthCoefficient).toInt(),
            y = (visibleArea.top / heightCoefficient).toInt(),
            width = (visibleArea.width() / widthCoefficient).toInt(),
            height = (visibleArea.height() / heightCoefficient).toInt()
        )
    }

    /**
     * A crop rectangle in bitmap pixels, in the argument order createBitmap takes: origin x and y,
     * then width and height.
     */
    data class RequiredBitmapConfig(
        val x: Int,
        val y: Int,
        val width: Int,
        val height: Int
    )
}
