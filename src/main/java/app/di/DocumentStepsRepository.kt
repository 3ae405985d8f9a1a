package app.di

import app.session.DocumentController

/**
 * Reloads the steps of the current document from its original step list.
 */
internal class DocumentStepsRepository(private val currentDocumentStore: DocumentController) {
    fun refresh() {
        val document = currentDocumentStore.getDocumentClass() ?: return
        currentDocumentStore.setSteps(document.originalStepList)
    }
}
