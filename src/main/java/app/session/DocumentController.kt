/*
 * Declares read-only flags about a document flow's step, along with calls to reset it, get or set
 * its FlowState, and load its steps.
 */
package app.session

import gallaza.documentflow.FlowState
import gallaza.documentflow.Step2

interface DocumentController {

    val isRequired: Boolean

    val isAvailable: Boolean

    val isSupported: Boolean

    val isComplete: Boolean

    val isDone: Boolean

    fun reset()

    fun getDocumentClass(): FlowState?

    fun setDocumentClass(currentDocumentClass: FlowState)

    fun setSteps(steps: List<Step2>)
}
