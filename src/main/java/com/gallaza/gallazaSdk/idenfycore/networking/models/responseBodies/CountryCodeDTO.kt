/*
 * Response body with one JSON 'country' field, which holds an empty string until a parsed value
 * replaces it.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class CountryCodeDTO {
    @Json(name = "country")
    var country: String = ""
}
