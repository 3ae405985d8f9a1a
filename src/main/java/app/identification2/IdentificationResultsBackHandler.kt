package app.identification2

import app.flow2.IdentificationFlowState
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.identificationresults.domain.models.HandleBackActionFromIdentificationResultsEnum

class IdentificationResultsBackHandler(private val session: IdentificationFlowState?) : BackActionHandler {
    override fun resolveBackAction(): HandleBackActionFromIdentificationResultsEnum {
        // Order matters: a country step that was not skipped wins over the document check.
        return when {
            session?.getIssuingCountrySkipped() == IssuingCountrySkippedEnum.IssuingCountryNotSkipped -> {
                HandleBackActionFromIdentificationResultsEnum.NavigateToCountrySelection
            }
            // A missing session, or document selection not skipped, returns to document selection;
            // only both steps skipped returns to the camera.
            session == null || session.isDocumentSelectionSkipped() == false -> {
                HandleBackActionFromIdentificationResultsEnum.NavigateToDocumentSelection
            }
            else -> HandleBackActionFromIdentificationResultsEnum.NavigateToCameraSession
        }
    }
}
