/*
 * Converts an internal identification result into the public result type by switching on its
 * manual status. Every branch passes the automatic status through unchanged, and only the manual
 * status is translated. WAITING, APPROVED, FAILED and INACTIVE map one-to-one onto public values
 * of the same name. The SUSPECTED branch is the only one that also changes the suspected status,
 * and it does so through a copy.
 */
package app.identity.mapping

import com.gallaza.gallazaSdk.api.response.GallazaIdentificationResult
import com.gallaza.gallazaSdk.api.response.ManualIdentificationStatus
import com.gallaza.gallazaSdk.api.response.SuspectedIdentificationStatus
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalGallazaIdentificationResult
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalManualIdentificationStatus

internal object IdentificationResultMapper {
    internal fun mapIdentificationResult(internalGallazaIdentificationResult: InternalGallazaIdentificationResult): GallazaIdentificationResult {
        // This when is an expression with no else branch, so it must cover every value of the
        // status type. A new value needs its own branch here.
        return when (internalGallazaIdentificationResult.manualIdentificationStatus) {
            InternalManualIdentificationStatus.WAITING -> {
                GallazaIdentificationResult(
                    autoIdentificationStatus = internalGallazaIdentificationResult.autoIdentificationStatus,
                    manualIdentificationStatus = ManualIdentificationStatus.WAITING,
                    suspectedIdentificationStatus = internalGallazaIdentificationResult.suspectedIdentificationStatus
                )
            }

            InternalManualIdentificationStatus.APPROVED -> {
                GallazaIdentificationResult(
                    autoIdentificationStatus = internalGallazaIdentificationResult.autoIdentificationStatus,
                    manualIdentificationStatus = ManualIdentificationStatus.APPROVED,
                    suspectedIdentificationStatus = internalGallazaIdentificationResult.suspectedIdentificationStatus
                )
            }

            InternalManualIdentificationStatus.FAILED -> {
                GallazaIdentificationResult(
                    autoIdentificationStatus = internalGallazaIdentificationResult.autoIdentificationStatus,
                    manualIdentificationStatus = ManualIdentificationStatus.FAILED,
                    suspectedIdentificationStatus = internalGallazaIdentificationResult.suspectedIdentificationStatus
                )
            }

            // INACTIVE keeps its own public value rather than being folded into WAITING or FAILED.
            InternalManualIdentificationStatus.INACTIVE -> {
                GallazaIdentificationResult(
                    autoIdentificationStatus = internalGallazaIdentificationResult.autoIdentificationStatus,
                    manualIdentificationStatus = ManualIdentificationStatus.INACTIVE,
                    suspectedIdentificationStatus = internalGallazaIdentificationResult.suspectedIdentificationStatus,
                )
            }

            // SUSPECTED has no public manual counterpart, so it is reported as FAILED with
            // manualSuspected set to true.
            InternalManualIdentificationStatus.SUSPECTED -> {
                // copy changes only manualSuspected, so every other field of the suspected status
                // keeps its incoming value.
                GallazaIdentificationResult(
                    autoIdentificationStatus = internalGallazaIdentificationResult.autoIdentificationStatus,
                    manualIdentificationStatus = ManualIdentificationStatus.FAILED,
                    suspectedIdentificationStatus = internalGallazaIdentificationResult.suspectedIdentificationStatus.copy(manualSuspected = true),
                )
            }
        }
    }
}
