/*
 * Contract for preparing a bitmap inside a scope supplied by the caller and reporting the
 * resulting string through a callback.
 */
package app.liveness

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

interface PrepareImageUseCase {
    suspend fun execute(coroutineScope: CoroutineScope, bitmap: Bitmap, onImagePrepared: (String) -> Unit)
}
