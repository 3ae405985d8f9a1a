/*
 * Builds a RectF from a cropping area and picks a processor call by crop type. Document rectangles
 * are rotated and cropped, while face and no-rectangle documents use the plain crop with the flag
 * set to true or false.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.RectF

import app.buttons.CroppingArea
import app.camera2.PhotoTakingType
import app.image.BitmapProcessor
import app.photo.BitmapPhoto

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.PhotoToCroppingType

import geometry2.ViewSize

class PhotoCropper {

    fun cropPhoto(croppingArea: CroppingArea, bitmapPhoto: BitmapPhoto, cameraPreviewSize: ViewSize, photoToCroppingType: PhotoToCroppingType, rotationDegrees: Double, cameraLibraryEnum: PhotoTakingType): Bitmap {
        // The when is an expression, so it must cover every crop type; rotationDegrees is used
        // only by the document-rectangle branch.
        return when (photoToCroppingType) {
            // RectF takes left, top, right and bottom, so the area's width and height fields are
            // passed as edge coordinates rather than sizes.
            PhotoToCroppingType.DOCUMENT_RECTANGLE -> BitmapProcessor.rotateAndCrop(bitmapPhoto, cameraPreviewSize, RectF(croppingArea.startX, croppingArea.startY, croppingArea.width, croppingArea.height), rotationDegrees, cameraLibraryEnum)
            PhotoToCroppingType.FACE ->
                BitmapProcessor.cropPhoto(bitmapPhoto, cameraPreviewSize, RectF(croppingArea.startX, croppingArea.startY, croppingArea.width, croppingArea.height), true, cameraLibraryEnum)
            PhotoToCroppingType.DOCUMENT_NO_RECTANGLE ->
                BitmapProcessor.cropPhoto(bitmapPhoto, cameraPreviewSize, RectF(croppingArea.startX, croppingArea.startY, croppingArea.width, croppingArea.height), false, cameraLibraryEnum)
        }
    }

}
