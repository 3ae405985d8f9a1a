package com.gallaza.gallazaSdk.idenfycore.models.documentTypeData

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Data class for storing and transfering information related to document type after document analysis.
 */
@Keep
class DocumentDataAfterAnalyzationDTO(
    /**
     * Current identified document type.
     */
    @field:Json(name = "documentType") val documentType: String? = null,

    /**
     * Current available steps.
     */
    @field:Json(name = "identificationSteps") val identificationSteps: List<String>? = null,

    /**
     * Additional step configurations.
     */
    @field:Json(name = "additionalSteps") var additionalSteps: MutableMap<String, AdditionalStepDTO>? = null,

    /**
     * Document analyzation id.
     */
    @field:Json(name = "processingId") val processingId: String? = null,

    /**
     * Document front side analyzation id.
     */
    @field:Json(name = "frontProcessingId") val frontProcessingId: String? = null,

    /**
     * Document back side analyzation id.
     */
    @field:Json(name = "backProcessingId") val backProcessingId: String? = null
)
