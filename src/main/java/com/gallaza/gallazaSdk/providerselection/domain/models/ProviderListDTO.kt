/*
 * Wrapper for the JSON providers array; the list defaults to null.
 */
package com.gallaza.gallazaSdk.providerselection.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class ProviderListDTO(
    @Json(name = "providers") val providers: List<Provider>? = null
)
