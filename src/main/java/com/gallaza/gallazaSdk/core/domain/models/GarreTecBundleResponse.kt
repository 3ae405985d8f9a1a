/*
 * Reply read from JSON saying whether a bundle exists, with an optional url that defaults to null.
 */
package com.gallaza.gallazaSdk.core.domain.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@Keep
@StabilityInferred(parameters = 0)
class GarreTecBundleResponse (
    @field:Json(name = "exists")
    var exists: Boolean,
    @field:Json(name = "url")
    var url: String? = null,
)
