/*
 * Sealed result of a document update: no change, cancellation, or success carrying the new
 * FlowState.
 */
package app.document.outcome

import gallaza.documentflow.FlowState

sealed class DocumentUpdateOutcome {
    object Unchanged: DocumentUpdateOutcome()
    object Cancelled: DocumentUpdateOutcome()
    data class Success(val updatedDocument: FlowState) : DocumentUpdateOutcome()
}
