/*
 * A sealed set of capture modes: manual, autocapture carrying the visible area and whether it is
 * fully visible, or a wrapped CameraX mode; both data variants override toString with labelled
 * forms.
 */
package app.camera2

import android.graphics.RectF
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType

sealed class PhotoTakingType {

  object ManualType : PhotoTakingType()

  data class AutocaptureType(val visibleArea: RectF, val isFullyVisible: Boolean) : PhotoTakingType() {
    override fun toString(): String =
        "AUTOCAPTURE(visibleArea=$visibleArea, isFullyVisible=$isFullyVisible)"
  }

  data class CameraXType(val cameraXPhotoTakingType: CameraXPhotoTakingType) : PhotoTakingType() {
    override fun toString(): String = "CAMERAX(cameraXPhotoTakingType=$cameraXPhotoTakingType)"
  }
}
