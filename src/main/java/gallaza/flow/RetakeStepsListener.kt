/*
 * Contract for one call that applies retake steps to the flow.
 */
package gallaza.flow

interface RetakeStepsListener {

    fun applyRetakeSteps()
}
