/*
 * Keeps capture state in plain in-memory fields; of the three, only the photo can be read back
 * through the interface.
 */
package camera2

import app.camera2.PhotoTakingType
import app.photo.BitmapPhoto
import geometry2.ViewSize

class CameraCaptureStateHolder : CameraCaptureState {
    private var cameraViewSize: ViewSize? = null
    private var cameraLibrary: PhotoTakingType? = null
    /**
     * Outside code changes the photo only through setBitmapPhoto and clearBitmapPhoto, and it
     * starts as null.
     */
    override var bitmapPhoto: BitmapPhoto? = null
        private set
    override fun setCameraLibrary(cameraLibraryEnum: PhotoTakingType) {
        cameraLibrary = cameraLibraryEnum
    }

    override fun setCameraViewSize(cameraViewSize: ViewSize) {
        this.cameraViewSize = cameraViewSize
    }

    override fun setBitmapPhoto(bitmapPhoto: BitmapPhoto) {
        this.bitmapPhoto = bitmapPhoto
    }

    override fun clearBitmapPhoto() {
        bitmapPhoto = null
    }
}
