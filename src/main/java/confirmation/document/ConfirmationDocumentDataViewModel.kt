/*
 * Holds the data shown on a document confirmation screen: the document steps, the current document
 * type data and whether the partner enabled zoom.
 */
package confirmation.document

import gallaza.documentflow.DocumentTypeData
import gallaza.documentflow.Step2

internal data class ConfirmationDocumentDataViewModel constructor(
    val documentSteps: List<Step2>,
    val currentDocument: DocumentTypeData,
    val hasPartnerEnabledZoom: Boolean
) {

    override fun toString(): String {
        return "ConfirmationDocumentDataViewModel(documentSteps=$documentSteps, currentDocument=$currentDocument, hasPartnerEnabledZoom=$hasPartnerEnabledZoom)"
    }
}
