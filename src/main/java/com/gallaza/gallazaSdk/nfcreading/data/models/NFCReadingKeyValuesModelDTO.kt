/*
 * Moshi-mapped NFC key response: a raw status string and optional string-to-string key values.
 */
package com.gallaza.gallazaSdk.nfcreading.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal class NFCReadingKeyValuesModelDTO(
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "keyValues")
    val keyValues: Map<String, String>? = null,
)
