/*
 * Declares an implementation of PresignedPhotoUploadUseCase wired with the API service, the Base64
 * legacy uploader, a presigned URL formatter, the document session controller and the Rx scheduler
 * provider.
 */
package app.camera

import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import gallaza.session.DocumentSessionController
import sdk.core.PresignedUrlModelFormatter
import sdk.core.RxSchedulerProvider

internal class PresignedUploadUseCaseImpl(
    private val apiService: APIService,
    private val uploadPhotoToLegacyUseCase: UploadPhotoToLegacyUseCase,
    private val presignedUrlModelFormatter: PresignedUrlModelFormatter,
    private val storeIdentificationSessionData: DocumentSessionController,
    private val rxJavaUtils: RxSchedulerProvider,
) : PresignedPhotoUploadUseCase
