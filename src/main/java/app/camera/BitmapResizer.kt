/*
 * Implements the compressor contract by scaling the bitmap through the injected processor on the
 * IO dispatcher, suspending the caller until scaling finishes.
 */
package app.camera

import android.graphics.Bitmap

import app.data.BitmapProcessor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapResizer(private val imagesPreparingForUploadUseCase: BitmapProcessor) : BitmapCompressor {

    override suspend fun compress(bitmap: Bitmap): Bitmap = withContext(Dispatchers.IO) { // Use background thread for image scaling
        imagesPreparingForUploadUseCase.scaleBitmap(bitmap, 720)
    }

}
