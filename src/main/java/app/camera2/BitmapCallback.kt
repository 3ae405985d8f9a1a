/*
 * Being a fun interface, a Kotlin lambda can act as this bitmap frame receiver.
 */
package app.camera2

import android.graphics.Bitmap

/**
 * Receives a captured frame as a bitmap together with the frame's rotation in degrees.
 */
fun interface BitmapCallback {
    fun onBitmap(bitmap: Bitmap, rotation: Int)
}
