/*
 * Declares suspending operations that JPEG-encode a bitmap as Base64 and scale a bitmap down.
 */
package app.data

import android.graphics.Bitmap

interface BitmapProcessor {
    suspend fun encodeBitmapToBase64(bitmap: Bitmap): String
    suspend fun scaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap
}
