/*
 * An upload step title is given either as a custom formatted String or as an Int.
 */
package app.ui.model

sealed class UploadStepTextViewModel {

    data class IdentificationStepUploadTextViewModelStepIsNotDefined(val customFormattedUnknownStepTitle: String) : UploadStepTextViewModel()

    data class IdentificationStepUploadTextViewModelStepIsDefined(val resTitle: Int) : UploadStepTextViewModel()

}
