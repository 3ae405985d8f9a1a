/*
 * Represents what a camera session hands back: either a PDF identified by URI, or a captured image
 * bundled with its crop area, corner coordinates, capture library and upload flag.
 */
package app.camera.result

import android.graphics.Bitmap
import android.net.Uri
import app.buttons.CroppingArea
import app.buttons.RectangleCoordinates
import app.camera2.PhotoTakingType

sealed class CameraSessionResult {
    data class CameraSessionPdfResult(val uri: Uri) : CameraSessionResult()
    data class CameraSessionImageResult(
        val documentImage: Bitmap,
        val currentDocumentStep: String?,
        val croppingArea: CroppingArea,
        val rectangleCoordinates: RectangleCoordinates,
        val cameraLibraryEnum: PhotoTakingType,
        val isImageUploaded: Boolean
    ) : CameraSessionResult() {
            /**
             * Lists every constructor property in declaration order; the Bitmap appears through
             * its own toString, not its pixels.
             */
            override fun toString(): String {
                return "CameraSessionImageResult(" + "documentImage=$documentImage" + ", currentDocumentStep=$currentDocumentStep" + ", croppingArea=${croppingArea}" + ", rectangleCoordinates=$rectangleCoordinates" + ", cameraLibraryEnum=$cameraLibraryEnum" + ", isImageUploaded=$isImageUploaded" + ")"
            }
        }
}
