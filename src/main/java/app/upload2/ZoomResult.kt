/*
 * Sealed FaceTec outcome, either a face scan or an ID scan result.
 */
package app.upload2

import com.facetec.sdk.FaceTecIDScanResult
import com.facetec.sdk.FaceTecSessionResult

sealed class ZoomResult {
    data class ZoomFaceScanResult(val zoomSessionResult: FaceTecSessionResult) : ZoomResult()
    data class ZoomIdCheckResult(val zoomIDScanResult: FaceTecIDScanResult) : ZoomResult()
}
