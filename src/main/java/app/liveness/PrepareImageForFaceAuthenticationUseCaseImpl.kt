/*
 * Turns a bitmap into a Base64 string for face authentication. It compresses the bitmap, copies
 * the result, encodes the copy on the Default dispatcher and passes the string to onImagePrepared.
 * execute only launches work in the given scope and returns at once. The callback therefore runs
 * later, and never runs if the scope is cancelled first.
 */
package app.liveness

import android.graphics.Bitmap
import app.camera.BitmapCompressor
import app.data.BitmapProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PrepareImageForFaceAuthenticationUseCaseImpl internal constructor(
    private val getResizedBitmapUseCase: BitmapCompressor,
    private val imagesPreparingForUploadUseCase: BitmapProcessor
) : PrepareImageUseCase {

    override suspend fun execute(
        coroutineScope: CoroutineScope,
        bitmap: Bitmap,
        onImagePrepared: (String) -> Unit
    ) {

        coroutineScope.launch {
            // If compress returns null, the !! throws inside the launched coroutine and
            // onImagePrepared is never called.
            val resizedBitmap: Bitmap = getResizedBitmapUseCase.compress(bitmap)!!

            getBase64Image(coroutineScope, resizedBitmap, onImagePrepared)
        }
    }

    private suspend fun getBase64Image(coroutineScope: CoroutineScope, resizedBitmap: Bitmap, onImagePrepared: (String) -> Unit) {
        // Encoding works on a separate mutable copy, so later changes to the compressed bitmap
        // cannot affect it.
        val resizedBitmapCopy = resizedBitmap.copy(resizedBitmap.config, true)

        coroutineScope.launch {
            // Encoding runs as a child of this launch, off the caller's dispatcher
            val base64 = async(Dispatchers.Default) {
                imagesPreparingForUploadUseCase.encodeBitmapToBase64(resizedBitmapCopy)
            }.await()

            onImagePrepared(base64)
        }
    }
}
