/*
 * Models the manual identification results screen as one of five states; only waiting, success and
 * failure carry data, while the other two are singleton objects.
 */
package com.gallaza.gallazaSdk.identificationresults.presentation.state

import identification.results.ui.ManualIdentificationResultsUIViewModel

internal sealed class ManualIdentificationResultsState {
    object NotStartedChecking : ManualIdentificationResultsState()

    /**
     * The time arrives as a ready-made String, so this state does no parsing or formatting of it.
     */
    data class WaitingForResults(val time: String) : ManualIdentificationResultsState()

    data class ManualIdentificationResultSuccess(val identificationResults: ManualIdentificationResultsUIViewModel) :
        ManualIdentificationResultsState()

    data class ManualIdentificationResultFailed(val gallazaErrorResponse: String) :
        ManualIdentificationResultsState()

    object ManualIdentificationResultSuspected : ManualIdentificationResultsState()
}
