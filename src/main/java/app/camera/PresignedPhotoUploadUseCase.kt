package app.camera

/**
 * Upload of document photos through presigned storage URLs.
 */
internal interface PresignedPhotoUploadUseCase
