/*
 * Request body telling the API which device type belongs to the given authToken; both fields are
 * optional.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class SetDeviceTypeForAPI(
    @field:Json(name = "authToken") var authToken: String? = null,
    @field:Json(name = "deviceType") var deviceType: String? = null
)
