package app.capture

import android.graphics.Bitmap
import com.garretec.common.Image

// Processed image information
internal data class AutoCaptureImages(
    val image: Image,
    val bitmap: Bitmap,
    val rotation: Int
)
