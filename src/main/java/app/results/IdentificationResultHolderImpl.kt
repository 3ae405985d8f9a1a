/*
 * Holds the identification result in memory and starts it at a fixed default, which stays until
 * something assigns a new one.
 */
package app.results

import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.api.response.SuspectedIdentificationStatus
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalGallazaIdentificationResult
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalManualIdentificationStatus

internal class IdentificationResultHolderImpl : IdentificationResultHolder {

    /**
     * Default: auto status UNVERIFIED, manual status INACTIVE, and a SuspectedIdentificationStatus
     * built from two false flags.
     */
    override var result: InternalGallazaIdentificationResult =
        InternalGallazaIdentificationResult(
            AutoIdentificationStatus.UNVERIFIED,
            InternalManualIdentificationStatus.INACTIVE,
            SuspectedIdentificationStatus(false, false)
        )

    companion object
}
