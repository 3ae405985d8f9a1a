/*
 * Wraps one flag, so two instances are equal exactly when manualApproved matches.
 */
package identification.results.ui

data class ManualIdentificationResultsUIViewModel(
    val manualApproved: Boolean,
)
