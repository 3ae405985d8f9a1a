package app.identification3

import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.AdditionalStepDTO
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentDataAfterAnalyzationDTO
import gallaza.documentflow.ConfigData
import gallaza.documentflow.DocumentConfig

/**
 * Object responsible for mapping document data after analysis.
 *
 * This object provides methods to map nullable and nested data structures coming
 * from the document analysis services into the internal [DocumentConfig] model,
 * ensuring safe handling of null or missing values.
 *
 */
object DocumentDataMapper {

    /**
     * Maps a nullable map of [AdditionalStepDTO] objects to a non-null map of [ConfigData].
     *
     * Handles both nullable outer map and null inner properties of each [AdditionalStepDTO].
     * Applies empty maps as default values where necessary to ensure safe downstream usage.
     *
     * @param map The nullable map of additional steps to transform.
     * @return A non-null [Map] where each key is the additional step name and each value is a non-null [ConfigData].
     */
    private fun mapAdditionalSteps(map: Map<String, AdditionalStepDTO>?): Map<String, ConfigData> = LinkedHashMap<String, ConfigData>()
        .also { newMap ->
            map?.forEach { (step, data) ->
                newMap[step] = ConfigData(
                    data.texts ?: emptyMap(),
                    data.settings ?: emptyMap()
                )
            }
        }

    /**
     * Maps a [DocumentDataAfterAnalyzationDTO] into a non-null [DocumentConfig].
     *
     * Applies safe defaults for null top-level properties:
     *  - documentType defaults to an empty string
     *  - identificationSteps defaults to an empty list
     *  - additionalSteps is mapped using [mapAdditionalSteps], which safely handles null inner properties
     *  - processingId, frontProcessingId, and backProcessingId default to empty strings
     *
     * @param documentDataAfterAnalyzationDTO The DTO to map.
     * @return A non-null [DocumentConfig] that is safe for downstream usage.
     */
    fun toDocumentAnalysisInfo(documentDataAfterAnalyzationDTO: DocumentDataAfterAnalyzationDTO): DocumentConfig {
        // Every nullable field collapses to an empty value, so a response missing all fields still
        // yields a config with an empty type, no steps and empty processing ids.
        return documentDataAfterAnalyzationDTO.run {
            // Argument order must match the DocumentConfig constructor; the three processing ids
            // are all strings and would swap silently.
            DocumentConfig(
                documentType ?: "",
                identificationSteps ?: emptyList(),
                mapAdditionalSteps(additionalSteps),
                processingId ?: "",
                frontProcessingId ?: "",
                backProcessingId ?: "",
            )
        }
    }
}
