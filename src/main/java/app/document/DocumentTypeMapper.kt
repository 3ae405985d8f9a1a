/*
 * Converts server document-type DTOs into DocumentType models, one output per input in the same
 * order, with duplicates kept. Each entry's extra-step config is normalized first. Its type string
 * is then parsed into DocumentTypeEnum and titled through DocumentTitleProvider. If parsing or
 * titling throws, the entry is still kept, as OTHER with its raw type text.
 */
package app.document

import android.content.Context
import navigation.DocumentName
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.AdditionalStepDTO
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeDTO
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import gallaza.documentflow.ConfigData
import gallaza.documentflow.DocumentType
import gallaza.documentflow.DocumentTypeData

object DocumentTypeMapper {
    
    /**
     * Maps a list of DocumentTypeDTO to a list of DocumentType
     */
    fun mapDocumentTypes(documentTypeDTOList: List<DocumentTypeDTO>, context: Context): List<DocumentType> {
        val documentTypeList = mutableListOf<DocumentType>()
        
        documentTypeDTOList.forEach { documentTypeDTO ->
            // Map additional steps
            val additionalSteps: Map<String, AdditionalStepDTO>? = documentTypeDTO.additionalSteps
            // This map is built before the try so the parsed and fallback branches share it. A
            // null additionalSteps map leaves it empty, and null texts or settings become empty
            // maps.
            val additionalStepsHashMap = mutableMapOf<String, ConfigData>()
            additionalSteps?.entries?.forEach { entry ->
                additionalStepsHashMap[entry.key] = ConfigData(
                    texts = entry.value.texts ?: emptyMap(),
                    settings = entry.value.settings ?: emptyMap()
                )
            }
            
            // Map document type
            try {
                // Parsing is exact and case-sensitive. "PASSPORT" gives PASSPORT, while
                // "passport", "UNKNOWN_X" or a null type throw (IllegalArgumentException or
                // NullPointerException) and land in the catch. "UNKNOWN_X" then becomes OTHER with
                // DocumentNameUnknown("UNKNOWN_X").
                val documentTypeEnum = DocumentTypeEnum.valueOf(documentTypeDTO.type!!)
                // A null steps list defaults to front, back and face. An empty list is not null
                // and is kept as it is, giving a type with no steps.
                val documentType = DocumentType(
                    type = DocumentTypeData(
                        enum = documentTypeEnum,
                        nameUIViewModel = DocumentTitleProvider.getDocumentTitle(documentTypeEnum, context)
                    ),
                    steps = documentTypeDTO.steps ?: listOf(Step.FRONT.jsonName, Step.BACK.jsonName, Step.FACE.jsonName),
                    additionalSteps = additionalStepsHashMap
                )
                documentTypeList.add(documentType)
            } catch (e: Exception) {
                // Handle unknown document type
                documentTypeList.add(
                    DocumentType(
                        type = DocumentTypeData(
                            enum = DocumentTypeEnum.OTHER,
                            nameUIViewModel = DocumentName.DocumentNameUnknown(documentTypeDTO.type)
                        ),
                        steps = documentTypeDTO.steps ?: listOf(Step.FRONT.jsonName, Step.BACK.jsonName, Step.FACE.jsonName),
                        additionalSteps = additionalStepsHashMap
                    )
                )
            }
        }
        
        return documentTypeList
    }
}
