// Stand-in for the FaceTec SDK (com.facetec.sdk), which no served repository provides. No session
// can run without the native face-scan engine, so launching one hands the processor a result with
// UNKNOWN_INTERNAL_ERROR at once, and any activity result reads the same way.
package com.facetec.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent

class FaceTecSessionActivity : Activity() {

    companion object {
        @JvmStatic
        fun createAndLaunchSession(
            context: Context?,
            faceScanProcessor: FaceTecFaceScanProcessor,
            idScanProcessor: FaceTecIDScanProcessor,
            sessionToken: String
        ) {
            reportUnavailable(faceScanProcessor)
        }

        @JvmStatic
        fun createAndLaunchSession(
            activity: Activity?,
            faceScanProcessor: FaceTecFaceScanProcessor,
            sessionToken: String
        ) {
            reportUnavailable(faceScanProcessor)
        }

        @JvmStatic
        fun getSessionResultFromActivityResult(data: Intent?): FaceTecSessionResult {
            return FaceTecSessionResult(FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR)
        }

        private fun reportUnavailable(faceScanProcessor: FaceTecFaceScanProcessor) {
            faceScanProcessor.processSessionWhileFaceTecSDKWaits(
                FaceTecSessionResult(FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR),
                FaceTecFaceScanResultCallback.Closed
            )
        }
    }
}

/** Receives the face scan of a session. */
interface FaceTecFaceScanProcessor {
    fun processSessionWhileFaceTecSDKWaits(
        sessionResult: FaceTecSessionResult?,
        faceScanResultCallback: FaceTecFaceScanResultCallback?
    )
}

/** Receives the ID scan of a session. */
interface FaceTecIDScanProcessor {
    fun processIDScanWhileFaceTecSDKWaits(
        idScanResult: FaceTecIDScanResult?,
        idScanResultCallback: FaceTecIDScanResultCallback?
    )
}

/** Lets the processor tell the session how to go on after a face scan. */
abstract class FaceTecFaceScanResultCallback {
    abstract fun succeed()
    abstract fun cancel()
    abstract fun retry()
    abstract fun proceedToNextStep(scanResultBlob: String?): Boolean

    /** Callback of a session that never opened: there is no screen to close or continue. */
    internal object Closed : FaceTecFaceScanResultCallback() {
        override fun succeed() {}
        override fun cancel() {}
        override fun retry() {}
        override fun proceedToNextStep(scanResultBlob: String?): Boolean = false
    }
}

/** Lets the processor tell the session how to go on after an ID scan. */
abstract class FaceTecIDScanResultCallback {
    abstract fun cancel()
    abstract fun proceedToNextStep(scanResultBlob: String?): Boolean
}

/** Outcome of a face scan session; the scan data is empty unless the session completed. */
class FaceTecSessionResult(
    val status: FaceTecSessionStatus,
    val faceScan: ByteArray = ByteArray(0),
    val faceScanBase64: String = "",
    val auditTrailCompressedBase64: Array<String?> = emptyArray(),
    val lowQualityAuditTrailCompressedBase64: Array<String?> = emptyArray(),
    val sessionId: String = ""
)

/** Outcome of an ID scan. */
class FaceTecIDScanResult(
    val status: FaceTecIDScanStatus,
    val idScan: ByteArray?,
    val idScanBase64: String,
    val frontImagesCompressedBase64: ArrayList<String>,
    val backImagesCompressedBase64: ArrayList<String>
)

enum class FaceTecSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    SESSION_UNSUCCESSFUL,
    CAMERA_PERMISSION_DENIED,
    CAMERA_INITIALIZATION_ISSUE,
    UNKNOWN_INTERNAL_ERROR,
    LOCKED_OUT,
    TIMEOUT,
    CONTEXT_SWITCH
}

enum class FaceTecIDScanStatus {
    SUCCESS
}
