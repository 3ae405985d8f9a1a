/*
 * Runs the zip-then-upload sequence for one step, with the zipping on the IO dispatcher and the
 * upload started after it returns. Both happen only when the flow is a record identification or
 * the step is a secure front or back step.
 */
package app.upload

import app.flow2.GallazaFlowState
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrepareBackgroundZipForUploadingUseCaseImpl(
    val identificationUserDetailsService: GallazaFlowState,
    private val backgroundCameraPhotosHolderUseCase: PhotoUploadListener,
    private val libraryLifecycleDisposable: CompositeDisposable
) : PrepareBackgroundZipForUploadingUseCase {

    override suspend fun execute(step: String) {
        // withContext suspends until checkAndPrepare returns, so uploadZip starts only after the
        // zipping call has finished.
        withContext(Dispatchers.IO) {
            checkAndPrepare(step)
        }
        uploadZip(step)
    }

    /**
     * Zips this step's content, if that step is allowed to be uploaded.
     */
    private fun checkAndPrepare(step: String): Boolean {
        if (identificationUserDetailsService.isRecordIdentification() || identificationUserDetailsService.isSecureFrontOrBackStep(step)) {
            backgroundCameraPhotosHolderUseCase.uploadStep(step)
        }
        return true
    }

    /**
     * Starts the upload of the step, if that step is allowed to be uploaded.
     */
    private fun uploadZip(step: String) {
        // This is the same condition as in checkAndPrepare, read again from the flow state.
        if (identificationUserDetailsService.isRecordIdentification() || identificationUserDetailsService.isSecureFrontOrBackStep(step)) {
            backgroundCameraPhotosHolderUseCase.startUpload(
                libraryLifecycleDisposable,
                identificationUserDetailsService.gallazaSettings.authToken,
                step
            )
        }
    }
}
