package com.gallaza.gallazaSdk.idenfycore.models.documentTypeData

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Both maps default to null when the JSON omits them, so callers must handle null rather than
 * expect an empty map.
 */
@Keep
class AdditionalStepDTO(
    /**
     * Texts of the step, grouped by key.
     */
    @field:Json(name = "texts") val texts: Map<String, Map<String, String>>? = null,
    @field:Json(name = "settings") val settings: Map<String, Boolean>? = null
)
