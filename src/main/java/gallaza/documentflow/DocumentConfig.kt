/*
 * Groups a document type's identification steps, per-step configuration and three processing
 * identifiers.
 */
package gallaza.documentflow

class DocumentConfig(
    val documentType: String,
    val identificationSteps: List<String>,
    val additionalSteps: Map<String, ConfigData>,
    private val processingId: String,
    val frontProcessingId: String,
    private val backProcessingId: String
)
