/*
 * Keeps the on-screen state of the activity as LiveData: the visibility holders are handed out
 * read-only, so they change only through the set methods here, while the event and upload holders
 * are handed out mutable for other code to post to directly. photoTaken is a plain field that
 * notifies nobody.
 */
package app.gallaza.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import livedata.event.Event2
import photoupload.PhotoUploadErrorState
import photoupload.PhotoUploadResult

/**
 * Visibility slice of the main view model: what the activity shows (loading, toolbar, back button,
 * progress, camera preview) and the photo upload state.
 */
class GallazaUIVisibilityImpl {

    private val loadingVisibility: MutableLiveData<Boolean> = MutableLiveData()
    private val toolbarVisibility: MutableLiveData<Boolean> = MutableLiveData()
    private val backButtonVisibility: MutableLiveData<Boolean> = MutableLiveData()
    private val progressVisibility: MutableLiveData<Boolean> = MutableLiveData()
    private val uploadProgressVisibility: MutableLiveData<Boolean> = MutableLiveData()
    private val cameraPreviewVisibility: MutableLiveData<Boolean> = MutableLiveData()
    private val selectedFileUri: MutableLiveData<Uri> = MutableLiveData()
    private val closeButtonEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val hideKeyboardEvent: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    private val photoUploadErrorState: MutableLiveData<PhotoUploadErrorState?> = MutableLiveData()
    private val photoUploadResultEvent: MutableLiveData<Event2<PhotoUploadResult>> = MutableLiveData()

    var photoTaken: Boolean = false
        private set

    /**
     * Exposed as LiveData, so observers cannot write; its value is null until setLoadingVisible
     * first runs.
     */
    fun loadingVisibility(): LiveData<Boolean> = loadingVisibility

    fun toolbarVisibility(): LiveData<Boolean> = toolbarVisibility

    fun backButtonVisibility(): LiveData<Boolean> = backButtonVisibility

    fun progressVisibility(): LiveData<Boolean> = progressVisibility

    fun uploadProgressVisibility(): LiveData<Boolean> = uploadProgressVisibility

    fun cameraPreviewVisibility(): LiveData<Boolean> = cameraPreviewVisibility

    fun selectedFileUri(): LiveData<Uri> = selectedFileUri

    /**
     * Unlike the visibility getters, these return the mutable holders, so posting happens outside
     * this class.
     */
    fun closeButtonEvent(): MutableLiveData<Event2<Boolean>> = closeButtonEvent

    fun hideKeyboardEvent(): MutableLiveData<Event2<Boolean>> = hideKeyboardEvent

    fun photoUploadErrorState(): MutableLiveData<PhotoUploadErrorState?> = photoUploadErrorState

    fun photoUploadResultEvent(): MutableLiveData<Event2<PhotoUploadResult>> = photoUploadResultEvent

    /**
     * Takes Boolean? and stores it as is, so null reaches observers as a third state; setValue
     * means calls must come from the main thread.
     */
    fun setLoadingVisible(visible: Boolean?) {
        loadingVisibility.value = visible
    }

    fun setToolbarVisible(visible: Boolean?) {
        toolbarVisibility.value = visible
    }

    fun setBackButtonVisible(visible: Boolean?) {
        backButtonVisibility.value = visible
    }

    fun setProgressVisible(visible: Boolean?) {
        progressVisibility.value = visible
    }

    /**
     * The upload progress bar is visible exactly while an upload is in progress.
     */
    fun setUploadInProgress(inProgress: Boolean?) {
        uploadProgressVisibility.value = inProgress
    }

    /**
     * Non-null parameter, unlike the other visibility setters, so once set the preview flag is
     * always true or false.
     */
    fun setCameraPreviewVisible(visible: Boolean) {
        cameraPreviewVisibility.value = visible
    }

    /**
     * A null uri is stored too, and observers of selectedFileUri then receive null.
     */
    fun setSelectedFileUri(uri: Uri?) {
        selectedFileUri.value = uri
    }

    fun setPhotoTaken(taken: Boolean) {
        photoTaken = taken
    }
}
