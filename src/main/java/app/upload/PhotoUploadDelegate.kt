/*
 * Implements the photo listener by forwarding each step's chunks and step events to an optional
 * DataStore, and by zipping a step's stored chunks into a file that the store then keeps. With a
 * null DataStore every method does nothing, except that uploadStep logs an empty-step error.
 */
package app.upload

import android.content.Context
import app.session.SessionState
import app.storage2.DataStore
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import io.reactivex.disposables.CompositeDisposable

/**
 * Passes photo events to the data store and zips the collected photos of a step.
 */
class PhotoUploadDelegate(
    private val backgroundPhotosZippingUseCase: BackgroundPhotosZippingUseCase,
    private val callbacks: DataStore?,
    private val storeUserDetailsDetails: SessionState,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?,
    private val applicationContext: Context
) : PhotoUploadListener {
    override fun addPhoto(photo: ByteArray, step: String) {
        callbacks?.saveChunk(photo, step)
    }


    override fun finishStep(step: String) {
        callbacks?.reportStep(step)
    }

    override fun uploadStep(step: String) {
        val chunks: List<ByteArray>? = callbacks?.loadChunks(step)
        // A null store and an empty chunk list both count as empty; the Throwable carries the same
        // text so the logger also gets a stack trace.
        if (chunks.isNullOrEmpty()) {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, "emptyPhotosStep, $step", Throwable("emptyPhotosStep, $step"))
        } else {
            callbacks?.writeFile(step, backgroundPhotosZippingUseCase.zipPhotos(callbacks.loadChunks(step), step, applicationContext))
        }
    }

    override fun startUpload(libraryLifecycleDisposable: CompositeDisposable, token: String, key: String) {
        callbacks?.subscribeStep(libraryLifecycleDisposable, token, key, applicationContext)
    }
}
