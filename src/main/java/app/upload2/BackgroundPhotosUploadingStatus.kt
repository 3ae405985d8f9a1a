/*
 * Pairs a capture step with its upload status, which stays mutable.
 */
package app.upload2

import com.gallaza.gallazaSdk.idenfycore.networking.Status

data class BackgroundPhotosUploadingStatus(val step: String, var status: Status)
