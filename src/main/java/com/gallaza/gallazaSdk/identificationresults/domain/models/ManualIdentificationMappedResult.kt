/*
 * Maps a manual identification outcome into one of four cases that callers can match exhaustively.
 */
package com.gallaza.gallazaSdk.identificationresults.domain.models

import com.gallaza.gallazaSdk.identificationresults.data.models.ManualIdentificationResults

sealed class ManualIdentificationMappedResult {

    data class ManualIdentificationResultSuccess(
        val manualIdentificationResults: ManualIdentificationResults
    ) : ManualIdentificationMappedResult()

    /**
     * Carries a single text value with the failure.
     */
    data class ManualIdentificationResultFailed(val string: String) :
        ManualIdentificationMappedResult()

    /**
     * A singleton case with no payload, unlike the other three cases.
     */
    object ManualIdentificationResultSuspected : ManualIdentificationMappedResult()

    /**
     * The time value is held as text rather than a parsed number or duration.
     */
    data class WaitingForResults(val time: String) : ManualIdentificationMappedResult()
}
