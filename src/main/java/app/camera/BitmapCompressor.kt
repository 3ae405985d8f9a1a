/*
 * Declares a suspending bitmap compression whose result may be null, so callers must handle that
 * case.
 */
package app.camera

import android.graphics.Bitmap

internal interface BitmapCompressor {
    suspend fun compress(bitmap: Bitmap): Bitmap?
}
