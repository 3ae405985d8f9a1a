/*
 * Copies the review and approval flags from an authentication result into a manual results model.
 */
package app.identity.mapping

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.identificationresults.data.models.ManualIdentificationResults

internal object ManualResultsMapper {
    internal fun mapManualResults(internal: AuthenticationResultResponseInternal): ManualIdentificationResults {
        // Both flags must be non-null, because a null in either throws at the !! operator.
        return ManualIdentificationResults(manualReviewed = internal.manualReviewed!!, manualApproved = internal.manualApproved!!)
    }
}
