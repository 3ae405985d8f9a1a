/*
 * Holds camera capture state: the chosen camera library, the view size and the current photo,
 * which can be cleared.
 */
package camera2

import app.camera2.PhotoTakingType
import app.photo.BitmapPhoto
import geometry2.ViewSize

interface CameraCaptureState {
  val bitmapPhoto: BitmapPhoto?

  fun setCameraLibrary(cameraLibrary: PhotoTakingType)

  fun setCameraViewSize(cameraViewSize: ViewSize)

  fun setBitmapPhoto(bitmapPhoto: BitmapPhoto)

  fun clearBitmapPhoto()
}
