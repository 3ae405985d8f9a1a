/*
 * Holds a bitmap together with the rotation to apply to it.
 */
package app.photo

import android.graphics.Bitmap

data class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int)
