/*
 * Decides which earlier screen a back press from identification results returns to, based on what
 * the flow session skipped. The branches are checked in order, so a session whose country step was
 * not skipped goes to country selection, even if document selection was skipped.
 */
package app.identification2

import app.flow2.GallazaFlowState
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.identificationresults.domain.models.HandleBackActionFromIdentificationResultsEnum

class IdentificationResultsBackHandler(private val session: GallazaFlowState?) : BackActionHandler {
    override fun resolveBackAction(): HandleBackActionFromIdentificationResultsEnum {
        return when {
            session?.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped -> {
                HandleBackActionFromIdentificationResultsEnum.NavigateToCountrySelection
            }
            // A null session falls through the first branch, because null never equals the enum
            // constant, and lands here. Only a non-null session whose document selection was
            // skipped reaches the camera branch.
            session == null || session.isDocumentSelectionSkipped() == false -> {
                HandleBackActionFromIdentificationResultsEnum.NavigateToDocumentSelection
            }
            else -> HandleBackActionFromIdentificationResultsEnum.NavigateToCameraSession
        }
    }
}
