/*
 * Groups the inputs for cropping a photo into one immutable value: SDK settings, zoom flag, float
 * crop area, integer rectangle edges, the bitmap, preview size, cropping type, upload flag, ratio,
 * optional current step and capture library.
 */
package app.buttons

import app.camera2.PhotoTakingType
import app.photo.BitmapPhoto
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.PhotoToCroppingType
import geometry2.ViewSize

/**
 * Because this is a data class, copy() can replace one field and keep all the others.
 */
data class CroppingModel(
    val gallazaSettings: GallazaSettingsV2,
    val hasPartnerEnabledZoom: Boolean,
    val croppingArea: CroppingArea,
    val rectangleCoordinates: RectangleCoordinates,
    val bitmapPhoto: BitmapPhoto,
    val cameraPreviewSize: ViewSize,
    val photoToCroppingType: PhotoToCroppingType,
    val isImageUploaded: Boolean,
    val ratio: Double,
    val currentDocumentStep: String?,
    val cameraLibraryEnum: PhotoTakingType
)
