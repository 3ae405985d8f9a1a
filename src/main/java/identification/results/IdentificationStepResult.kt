package identification.results

import identification.results.ui.IdentificationResultsStepUIViewModel

/**
 * Closed set of outcomes for the identification results step; each variant carries the list of
 * result view models to display.
 */
sealed class IdentificationStepResult {
    /**
     * Step carrying the available identification results
     */
    internal data class ResultAvailableIdentificationResultsStep(val data: List<IdentificationResultsStepUIViewModel>) : IdentificationStepResult()

    /**
     * Step carrying the default identification results
     */
    internal data class ResultDefaultIdentificationResultsStep(val data: List<IdentificationResultsStepUIViewModel>) : IdentificationStepResult()
}
