/*
 * Implements the photo uploader contract by passing each upload straight to the legacy upload use
 * case, with no extra processing or state changes here.
 */
package app.camera

import app.session.SessionState

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum

import io.reactivex.disposables.CompositeDisposable

internal class PhotoUploadHandler(private val libraryLifecycleDisposable: CompositeDisposable,
                         private val uploadPhotoToS3UseCase: PresignedPhotoUploadUseCase,
                         private val uploadPhotoToLegacyUseCase: UploadPhotoToLegacyUseCase,
                         private val storeUserDetailsDetails: SessionState) : PhotoUploader {

    override fun uploadPhoto(step: String, base64: String, isImageUploaded: Boolean, skipAnalysisEnum: SkipAnalysisEnum) {
        // The argument order differs here: the use case takes the photo data before the step name.
        uploadPhotoToLegacyUseCase.uploadPhoto(base64, step, isImageUploaded, skipAnalysisEnum)
    }

}
