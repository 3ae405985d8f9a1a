/*
 * Reads the stored result from ResultAccessor on each call and overwrites manualReviewRequired on
 * the given flow state. A result that needs no review therefore resets the flag to false.
 */
package identificationsteps

import app.flow2.GallazaFlowState
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalManualIdentificationStatus
import identification.ResultAccessor

/**
 * Brings a newly built flow state in line with the stored identification result: an
 * identification that is suspected for manual review, or whose manual review is already running,
 * makes the flow show the manual review screen instead of the cameras.
 */
class FlowDataSyncUseCase(private val resultAccessor: ResultAccessor) {

    fun sync(flowDataStore: GallazaFlowState) {
        val result = resultAccessor.result
        // Example: manualSuspected false with status WAITING gives true. manualSuspected false
        // with any other status gives false.
        flowDataStore.manualReviewRequired = result.suspectedIdentificationStatus.manualSuspected ||
            result.manualIdentificationStatus == InternalManualIdentificationStatus.WAITING
    }
}
