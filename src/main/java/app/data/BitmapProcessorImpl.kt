/*
 * Implements bitmap encoding and downscaling with the Android graphics APIs. When the bitmap is
 * recycled, encoding returns an empty string and scaling returns the input unchanged.
 */
package app.data

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64

import java.io.ByteArrayOutputStream

internal class BitmapProcessorImpl(private val applicationContext: Context) : BitmapProcessor {
    override suspend fun encodeBitmapToBase64(bitmap: Bitmap): String {
        // A recycled bitmap cannot be compressed, so callers get an empty string instead.
        if (bitmap.isRecycled) return ""
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
        // Base64.DEFAULT wraps its output, so the returned string contains line breaks.
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }

    override suspend fun scaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        // The longer side is set to maxSize and the other side follows the ratio. For example,
        // 4000x3000 with maxSize 1000 gives ratio 1.333 and 1000x750, while 3000x4000 gives ratio
        // 0.75 and 750x1000. A square bitmap takes the height branch.
        val bitmapRatio = bitmap.width.toFloat() / bitmap.height.toFloat()

        val bitmapWidth: Int
        val bitmapHeight: Int

        if (bitmapRatio > 1) {
            // Only a longer side below maxSize keeps the original; a side equal to maxSize still
            // goes through createScaledBitmap.
            if (bitmap.width < maxSize) return bitmap
            bitmapWidth = maxSize
            bitmapHeight = (bitmapWidth / bitmapRatio).toInt()
        } else {
            if (bitmap.height < maxSize) return bitmap
            bitmapHeight = maxSize
            bitmapWidth = (bitmapHeight * bitmapRatio).toInt()
        }
        // Truncation can reach zero at extreme ratios: 5000x2 with maxSize 1000 gives height 0.4,
        // which becomes 0, so the original is returned.
        if (!(bitmapWidth > 0 && bitmapHeight > 0) || bitmap.isRecycled) return bitmap
        return Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true)
    }
}
