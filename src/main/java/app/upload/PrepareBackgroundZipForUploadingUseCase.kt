package app.upload

/**
 * Implementations decide per step whether zipping and upload happen.
 */
interface PrepareBackgroundZipForUploadingUseCase {
    /**
     * Zips the photos of the step and starts their upload, if this step may be uploaded.
     */
    suspend fun execute(step: String)
}
