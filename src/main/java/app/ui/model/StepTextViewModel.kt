/*
 * Step text comes in three forms: a String title with an Int description, an Int title with an Int
 * description, or a String title and description for an additional step.
 */
package app.ui.model

sealed class StepTextViewModel {

    data class IdentificationStepTextViewModelStepIsNotDefined(
        val customFormattedUnknownStepTitle: String,
        val customFormattedUnknownStepDescription: Int,
    ) : StepTextViewModel()

    /**
     * resDescriptionFullPart is var, so it can be reassigned after construction while resTitle
     * cannot.
     */
    data class IdentificationStepTextViewModelStepIsDefined(
        val resTitle: Int,
        var resDescriptionFullPart: Int,
    ) : StepTextViewModel()

    data class IdentificationAdditionalStepTextViewModelStepIsDefined(
        val resTitle: String,
        val resDescriptionFullPart: String,
    ) : StepTextViewModel()
}
