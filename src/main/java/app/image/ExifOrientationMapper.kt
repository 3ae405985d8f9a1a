/*
 * Maps an EXIF orientation code to rotation degrees; only the three pure-rotation codes count, and
 * every other code gives 0.
 */
package app.image

import android.media.ExifInterface

internal object ExifOrientationMapper {
    fun exifOrientationToDegrees(exifOrientation: Int): Int {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}
