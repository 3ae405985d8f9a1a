/*
 * Holds one step of the results screen: the step, its image and divider drawable ids, title and
 * mutable state.
 */
package identification.results.ui

import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsStepStateEnum
import gallaza.documentflow.Step2 as Step

internal data class IdentificationResultsStepUIViewModel(
    val step: Step,
    var stepImageRes: Int,
    var stepDividerRes: Int,
    val resultsTitleViewModel: ResultsTitleViewModel,
    var stepState: IdentificationResultsStepStateEnum,
)
