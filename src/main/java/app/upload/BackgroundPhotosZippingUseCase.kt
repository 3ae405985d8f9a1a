package app.upload

import android.content.Context
import java.io.File

/**
 * Single-method interface, so a lambda can stand in for it.
 */
fun interface BackgroundPhotosZippingUseCase {
    /**
     * This interface describes main method which is used to zip specific photos into file
     */
    fun zipPhotos(
        photos: List<ByteArray>,
        step: String,
        context: Context
    ): File
}
