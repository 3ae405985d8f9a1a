/*
 * License data parsed by Moshi; each field is nullable with a null default, so absent keys parse
 * as null.
 */
package com.gallaza.gallazaSdk.liveness.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal class LivelinessLicenseDTO(
    @Json(name = "expiryDate")
    val expiryDate: String? = null,
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "appId")
    val appId: String? = null
)
