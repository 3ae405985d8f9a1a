/*
 * Starts upload work for a captured photo. It marks the step as loading, then launches coroutines
 * in the caller's scope that encode the bitmap to Base64 and hand it to PhotoUploader. When skip
 * analysis is NotUsing, it also launches a coroutine that builds the background zip. execute
 * returns once these coroutines are launched, not when they finish.
 */
package app.camera

import android.graphics.Bitmap
import app.data.BitmapProcessor
import app.results.IdentificationResultsUploadsController
import app.upload.PrepareBackgroundZipForUploadingUseCase
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class PrepareDataForUploadingUseCaseImpl(
    private val storeUploadedPhotosStateUseCase: IdentificationResultsUploadsController,
    private val imagesPreparingForUploadUseCase: BitmapProcessor,
    private val prepareBackgroundZipForUploadingUseCase: PrepareBackgroundZipForUploadingUseCase,
    private val choosePhotoUploadLocationUseCase: PhotoUploader,
) : PrepareDataForUploadingUseCase {
    /**
     * Runs the zip step directly in the caller's coroutine context, unlike the IO-dispatched
     * launch inside execute.
     */
    override suspend fun prepareBackgroundZip(step: String) {
        prepareBackgroundZipForUploadingUseCase.execute(step = step)
    }

    override suspend fun execute(
        scope: CoroutineScope,
        bitmap: Bitmap,
        isLiveStream: Boolean,
        step: String,
        skipAnalysisEnum: SkipAnalysisEnum
    ) {
        storeUploadedPhotosStateUseCase.updateStepStatus(step, IdentificationResultsUploadedPhotosState.IdentificationResultsStatus.LOADING)

        // The background encoding reads this mutable copy, so the caller may keep changing or
        // releasing its own bitmap after execute returns.
        val bitmapCopy = bitmap.copy(bitmap.config, true)

        scope.launch {
            // Encoding runs off the caller's thread, inside the launched coroutine's scope
            val base64DataDeferred = async(
                context = Dispatchers.IO,
            ) {
                imagesPreparingForUploadUseCase.encodeBitmapToBase64(bitmapCopy)
            }

            val base64Data = base64DataDeferred.await()

            choosePhotoUploadLocationUseCase.uploadPhoto(step, base64Data, isLiveStream, skipAnalysisEnum)
        }

        // This zip coroutine is independent of the upload coroutine above; the two can run in
        // either order or overlap.
        if (skipAnalysisEnum == SkipAnalysisEnum.NotUsing) {
            scope.launch {
                withContext(context = Dispatchers.IO) {
                    prepareBackgroundZipForUploadingUseCase.execute(
                        step = step,
                    )
                }
            }
        }
    }
}
