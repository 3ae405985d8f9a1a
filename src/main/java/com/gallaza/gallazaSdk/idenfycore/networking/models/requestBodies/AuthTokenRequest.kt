/*
 * Request body with a single authToken JSON field, kept from shrinking.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class AuthTokenRequest(@field:Json(name = "authToken") var authToken: String? = null)
