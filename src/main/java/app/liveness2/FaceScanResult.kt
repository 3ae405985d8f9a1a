/*
 * A face scan ends in success with its status, cancellation, or failure with an optional status.
 */
package app.liveness2

import com.facetec.sdk.FaceTecSDKStatus

sealed class FaceScanResult {
	data class Success(val status: FaceTecSDKStatus) : FaceScanResult()

	object Cancelled : FaceScanResult()

	data class Failed(val status: FaceTecSDKStatus? = null) : FaceScanResult()
}
