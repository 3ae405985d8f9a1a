/*
 * Moshi-mapped body holding an auth token, the read data groups, COM and SOD. Each is a nullable
 * string that defaults to null and is serialized under the JSON key named beside it.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class NFCDataModel(
    @Json(name = "authToken")
    val authToken: String? = null,
    @Json(name = "DG1")
    val DG1: String? = null,
    @Json(name = "DG2")
    val DG2: String? = null,
    @Json(name = "DG11")
    val DG11: String? = null,
    @Json(name = "DG12")
    val DG12: String? = null,
    @Json(name = "DG14")
    val DG14: String? = null,
    @Json(name = "DG15")
    val DG15: String? = null,
    @Json(name = "COM")
    val COM: String? = null,
    @Json(name = "SOD")
    val SOD: String? = null
)
