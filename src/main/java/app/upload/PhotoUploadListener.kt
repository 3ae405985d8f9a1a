package app.upload

import io.reactivex.disposables.CompositeDisposable

/**
 * Allows adding photos one by one
 */
interface PhotoUploadListener {
    /**
     * Adds photos to specified step
     * @param step specifies what step the photo belongs to
     */
    fun addPhoto(photo: ByteArray, step: String)

    /**
     * Marks the given step as finished.
     */
    fun finishStep(step: String)

    /**
     * Zips the photos collected for the given step.
     */
    fun uploadStep(step: String)

    /**
     * Starts uploading the given step.
     */
    fun startUpload(libraryLifecycleDisposable: CompositeDisposable, token: String, key: String)
}
