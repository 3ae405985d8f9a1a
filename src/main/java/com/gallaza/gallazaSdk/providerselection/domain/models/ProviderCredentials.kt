/*
 * Moshi-mapped login body pairing an auth token and provider id with username and password, each
 * nullable with a null default.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class ProviderCredentials(
    @Json(name = "authToken") val authToken: String? = null,
    @Json(name = "username") val username: String? = null,
    @Json(name = "password") val password: String? = null,
    @Json(name = "providerId") val providerId: String? = null
)
