/*
 * Wraps one mutable FlowState and answers every flag by asking it, so the flags only work after
 * setDocumentClass.
 */
package app.session

import gallaza.documentflow.FlowState
import gallaza.documentflow.Step2

class DocumentControllerImpl : DocumentController {

    private var documentClass: FlowState? = null

    /**
     * Each flag forces documentClass with !!, so reading any of them before setDocumentClass
     * throws NullPointerException.
     */
    override val isRequired: Boolean
        get() = documentClass!!.isCurrentNotFace()

    override val isAvailable: Boolean
        get() = documentClass!!.isNextPastEnd()

    override val isSupported: Boolean
        get() = documentClass!!.isCurrentSpecial()

    override val isComplete: Boolean
        get() = documentClass!!.isNextFace()

    override val isDone: Boolean
        get() = documentClass!!.isNextNotFace()

    override fun reset() {
        // Moves the held state on through advanceStep. With no state set, it does nothing.
        if (documentClass != null) {
            documentClass!!.advanceStep()
        }

    }

    override fun setDocumentClass(currentDocumentClass: FlowState) {
        documentClass = currentDocumentClass
    }

    override fun getDocumentClass(): FlowState? {
        return documentClass
    }

    override fun setSteps(steps: List<Step2>) {
        // Steps given before a state is set are dropped, not kept for later.
        if (documentClass != null) {
            documentClass!!.resetSteps(steps)
        }
    }
}
