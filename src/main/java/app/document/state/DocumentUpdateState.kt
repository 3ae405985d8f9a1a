/*
 * Sealed update state: dismissed, pending, cancelled, or success holding the updated FlowState;
 * only Success carries data.
 */
package app.document.state

import gallaza.documentflow.FlowState

sealed class DocumentUpdateState {
    object Dismissed: DocumentUpdateState()
    object Pending: DocumentUpdateState()
    object Cancelled: DocumentUpdateState()
    data class Success(val updatedDocument: FlowState) : DocumentUpdateState()
}
