/*
 * Two singleton states with no payload. Match them with `is` or identity.
 */
package photoupload

/**
 * Progress of waiting for the server result of an uploaded photo.
 */
sealed class PhotoUploadResult {
    object Loading : PhotoUploadResult()

    object Success : PhotoUploadResult()
}
