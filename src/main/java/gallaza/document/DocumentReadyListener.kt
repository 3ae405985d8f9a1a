/*
 * Callback that receives a document's flow state once it is ready.
 */
package gallaza.document

import gallaza.documentflow.FlowState

interface DocumentReadyListener {
    fun onDocumentReady(document: FlowState)
}
