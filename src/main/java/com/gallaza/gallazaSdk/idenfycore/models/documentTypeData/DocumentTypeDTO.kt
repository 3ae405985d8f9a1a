/*
 * Carries a document type, its step names and additional step configurations keyed by name, bound
 * to JSON keys by Moshi.
 */
package com.gallaza.gallazaSdk.idenfycore.models.documentTypeData

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class DocumentTypeDTO(
    @field:Json(name = "type") var type: String? = null,
    @field:Json(name = "steps") var steps: List<String>? = null,
    @field:Json(name = "additionalSteps") var additionalSteps: Map<String, AdditionalStepDTO>? = null
)
