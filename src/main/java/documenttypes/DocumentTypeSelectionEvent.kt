package documenttypes

/**
 * One-shot event posted when a document type is selected.
 */
class DocumentTypeSelectionEvent
