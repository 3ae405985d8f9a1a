/*
 * Resets the current document's steps to their original list while keeping its step position.
 */
package app.di

import app.session.DocumentController

/**
 * Reloads the steps of the current document from its original step list, the flow staying at the
 * step it is on (face authentication's document starts on its face step).
 */
internal class DocumentStepsRepository(private val currentDocumentStore: DocumentController) {
    fun refresh() {
        // With no current document, there is nothing to reload.
        val document = currentDocumentStore.getDocumentClass() ?: return
        val position = document.currentStepPosition
        // The position is saved before setSteps and written back after it, so a document at
        // position 2 stays at 2 whatever setSteps does.
        currentDocumentStore.setSteps(document.originalStepList)
        document.currentStepPosition = position
    }
}
