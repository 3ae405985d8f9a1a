/*
 * Moshi-mapped body reporting a failed NFC read: an optional auth token and status string.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class NFCReadingFailedRequestModel(
    @Json(name = "authToken")
    val authToken: String? = null,
    @Json(name = "status")
    val status: String? = null
)
