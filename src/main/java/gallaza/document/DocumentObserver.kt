/*
 * Single-method contract. The implementation starts the observing, and nothing is returned to the
 * caller.
 */
package gallaza.document

/**
 * Starts observing the document type list and the navigation that follows a choice.
 */
interface DocumentObserver {
    fun observeDocumentList()
}
