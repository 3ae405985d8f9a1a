/*
 * Implements DataStore by passing chunk and file storage to a FileStore, and uploads a stored zip
 * for a step to the backend as base64. When the upload settles, success or error, the step status
 * is recorded in the session controller. After that, the cached zip is deleted, and for secure
 * front or back steps a RetryDetection action is posted.
 */
package upload.data

import android.content.Context
import android.util.Base64
import jalsarel.JalsaRelAction
import app.flow2.GallazaFlowState
import app.storage.FileStore
import app.storage2.DataStore
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.backgrounduploading.domain.models.BackgroundPhotosRequestModel
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import gallaza.session.DocumentSessionController
import io.reactivex.disposables.CompositeDisposable
import livedata.event.Event2 as Event
import okhttp3.ResponseBody
import retry.retryObservable
import sdk.core.RxSchedulerProvider
import java.io.File
import java.io.FileNotFoundException

/**
 * zipStore is read only in deleteZipFile; when it is null, no RetryDetection is posted.
 */
class VideoZipUploader(
    storeIdentificationSessionData: DocumentSessionController,
    backgroundUploadingDataSource: FileStore,
    gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    apiService: APIService,
    rxJavaUtils: RxSchedulerProvider,
    private var zipStore: GallazaFlowState?
) : DataStore {

    private val sessionStore = storeIdentificationSessionData
    private val uploadDataSource = backgroundUploadingDataSource
    private val loggingHandler = gallazaInternalLoggingHandlerUseCase
    private val apiService = apiService
    private val rxJavaUtils = rxJavaUtils

    /**
     * The four methods below pass their arguments unchanged to the FileStore.
     */
    override fun saveChunk(photo: ByteArray, step: String) {
        uploadDataSource.saveFile(photo, step)
    }

    override fun loadChunks(key: String): List<ByteArray> {
        return uploadDataSource.readChunks(key)
    }

    override fun writeFile(key: String, photos: File) {
        uploadDataSource.storeFile(key, photos)
    }

    override fun reportStep(step: String) {
        uploadDataSource.reportStep(step)
    }

    /**
     * Reads the whole zip into memory and encodes it as base64 without line breaks. The upload is
     * retried through retryObservable(5, 5L, false), runs on the io scheduler and reports on the
     * main scheduler. It is added to the caller's CompositeDisposable, so disposing that cancels
     * it.
     */
    override fun subscribeStep(disposable: CompositeDisposable, token: String, key: String, context: Context) {
        val zipFile = uploadDataSource.getFile(key)
        // A missing file is only logged; no request is made and the step status is left unchanged.
        if (zipFile != null && zipFile.exists()) {
            try {
                val base64Zip =
                    Base64.encodeToString(zipFile.readBytes(), Base64.NO_WRAP)

                loggingHandler.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - storage/store/videozip-v2"
                )

                disposable.add(
                    apiService.uploadBackgroundPhotosToCore(
                        BackgroundPhotosRequestModel(
                            token, key, base64Zip
                        )
                    ).retryObservable(5, 5L, false)
                        .subscribeOn(rxJavaUtils.ioScheduler)
                        .observeOn(rxJavaUtils.mainScheduler).subscribe({
                            onUploadSuccess(key, context, it)
                        }, {
                            onUploadError(key, context, it)
                        })
                )
            } catch (e: FileNotFoundException) {
                // The file can disappear between exists() and readBytes(); this is logged without
                // a status update.
                loggingHandler.logEvent(
                    GallazaLoggingTypeEnum.ERROREVENT.tag, e.toString(), e
                )
            }
        } else {
            loggingHandler.logEvent(
                GallazaLoggingTypeEnum.ERROREVENT.tag, "zipFileNotExisting", Throwable("zipFileNotExisting")
            )
        }
    }

    private fun onUploadSuccess(key: String, context: Context, it: ResponseBody) {
        loggingHandler.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - storage/store/videozip-v2"
        )
        // Status is recorded before the file is removed.
        sessionStore.updateStepStatus(key, Status.SUCCESS)
        deleteZipFile(context, key)
    }

    private fun onUploadError(key: String, context: Context, it: Throwable) {
        // A failed upload also deletes the zip, so this file cannot be sent again afterwards.
        sessionStore.updateStepStatus(key, Status.ERROR)
        loggingHandler.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, it.toString(), it)

        deleteZipFile(context, key)
    }

    private fun deleteZipFile(context: Context, key: String) {
        // Runs after both success and error. Setting the LiveData value needs the main thread,
        // which observeOn(mainScheduler) provides.
        if (zipStore?.isSecureFrontOrBackStep(key) == true) {
            sessionStore.getResultLiveData().value =
                Event(JalsaRelAction.RetryDetection)
        }

        // Removes "<cacheDir>/<key>.zip"; for a key "front" that is front.zip in the cache
        // directory, and nothing happens if it is absent.
        File(context.cacheDir, "$key.zip").apply {
            if (exists()) {
                delete()
            }
        }
    }

}
