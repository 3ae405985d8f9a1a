/*
 * Chooses the back target from the confirmation view by checking flow-state and
 * identification-state flags in a fixed priority order. When document selection is shown or the
 * identification state is flagged, document selection comes first unless it was skipped; otherwise
 * that step is never offered. Country selection, provider selection and questionnaire are then
 * tried in turn, and CloseSDK is the fallback.
 */
package app.confirmation

import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.features.confirmation.domain.models.BackNavigationFromConfirmationViewEnum
import app.flow2.GallazaFlowState
import app.state4.IdentificationState

/**
 * Resolves back navigation for flows where document selection may be hidden.
 */
internal class DocumentAwareBackNavigation(
    private val identificationUserDetails: GallazaFlowState,
    private val storeDocumentAnalyzationData: IdentificationState
) : BackNavigationPolicy {
    override fun resolveBackNavigation(): BackNavigationFromConfirmationViewEnum {
        return when {
            // Example: selection shown and not skipped gives NavigateToDocumentSelection, and
            // selection skipped with country not skipped gives NavigateToCountrySelection.
            identificationUserDetails.isShowDocumentSelection() || storeDocumentAnalyzationData.isFlagged -> when {
                !identificationUserDetails.isDocumentSelectionSkipped() ->
                    BackNavigationFromConfirmationViewEnum.NavigateToDocumentSelection
                identificationUserDetails.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped ->
                    BackNavigationFromConfirmationViewEnum.NavigateToCountrySelection
                identificationUserDetails.partnerInfo.providerSelectionRequired ->
                    BackNavigationFromConfirmationViewEnum.NavigateToProviderSelection
                identificationUserDetails.partnerInfo.isQuestionnaireRequired ->
                    BackNavigationFromConfirmationViewEnum.NavigateToQuestionnaire
                else ->
                    BackNavigationFromConfirmationViewEnum.CloseSDK
            }
            // Reached only when document selection is hidden and the state is unflagged. These
            // checks repeat the inner chain without the document step, so a change of order must
            // be made in both lists.
            identificationUserDetails.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped ->
                BackNavigationFromConfirmationViewEnum.NavigateToCountrySelection
            identificationUserDetails.partnerInfo.providerSelectionRequired ->
                BackNavigationFromConfirmationViewEnum.NavigateToProviderSelection
            identificationUserDetails.partnerInfo.isQuestionnaireRequired ->
                BackNavigationFromConfirmationViewEnum.NavigateToQuestionnaire
            else ->
                BackNavigationFromConfirmationViewEnum.CloseSDK
        }
    }
}
