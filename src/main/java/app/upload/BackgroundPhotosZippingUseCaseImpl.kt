package app.upload

import android.content.Context
import app.flow2.GallazaFlowState
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Zips the photos of a step into a file in the app cache directory.
 */
class BackgroundPhotosZippingUseCaseImpl(
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?,
    private var photoStore: GallazaFlowState?
) : BackgroundPhotosZippingUseCase {
    /**
     * Writes the most recent photos into a zip file named after the step, so every step gets its own zip.
     */
    override fun zipPhotos(photos: List<ByteArray>, step: String, context: Context): File {
        //region preparation
        var photos = photos
        // secure front or back steps keep more photos
        val photoAmount = if (photoStore?.isSecureFrontOrBackStep(step) == true) 420 else 50
        // Keeps only the newest photos, from the end of the list; with 60 photos and a limit of
        // 50, indices 10 to 59 remain.
        photos = if (photos.size > photoAmount) {
            photos.subList(photos.size - photoAmount, photos.size)
        } else {
            photos
        }

        // The name depends only on the step, so zipping the same step again overwrites its earlier
        // file.
        val file = File(context.cacheDir, step.uppercase(Locale.ROOT) + ".zip")
        //endregion
        val zipOutputStream = ByteArrayOutputStream()

        //region compression
        try {
            // The zip is built in memory and only written to disk after the stream is closed,
            // which completes the archive.
            ZipOutputStream(zipOutputStream).use { zipOut ->

                //region image ZIP
                // the first photo is skipped; entries are numbered from 0001
                var count = 0
                // Index 0 is never written; three photos give entries named 0001 and 0002.
                for (i in 1 until photos.size) {
                    val fl = photos[i]
                    val format = String.format("%04d", ++count)
                    val imageEntry = ZipEntry(format)
                    zipOut.putNextEntry(imageEntry)
                    zipOut.write(fl)
                    zipOut.closeEntry()
                }
                //endregion
            }
        } catch (e: Exception) {
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.ERROREVENT.tag,
                e.message ?: e.toString(),
                e
            )
        }
        //endregion

        //region file formation
        try {
            // A write failure is only logged, and the file object is returned even if nothing was
            // written.
            val out: OutputStream = BufferedOutputStream(FileOutputStream(file))
            out.write(zipOutputStream.toByteArray())
            out.flush()
            out.close()
        } catch (e: IOException) {
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.ERROREVENT.tag,
                e.message ?: e.toString(),
                e
            )
        }
        //endregion
        return file
    }
}
