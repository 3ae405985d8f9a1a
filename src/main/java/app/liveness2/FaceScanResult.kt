package app.liveness2

import com.facetec.sdk.FaceTecSDKStatus

internal sealed class FaceScanResult {
	/**
	 * Carries the SDK status of a completed scan.
	 */
	internal data class Success(val status: FaceTecSDKStatus) : FaceScanResult()

	internal object Cancelled : FaceScanResult()

	/**
	 * Status is optional, as some failures have none.
	 */
	internal data class Failed(val status: FaceTecSDKStatus? = null) : FaceScanResult()
}
