/*
 * Picks the back target from the confirmation view using only flow-state flags. The first match
 * wins, in this order: document selection unless skipped, then country selection if not skipped,
 * then provider selection, then questionnaire, otherwise close the SDK.
 */
package app.confirmation

import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.features.confirmation.domain.models.BackNavigationFromConfirmationViewEnum
import app.flow2.GallazaFlowState

/**
 * Resolves back navigation from the confirmation view.
 */
internal class UserDetailsBackNavigation(
    private val identificationUserDetails: GallazaFlowState
) : BackNavigationSource {

    override fun resolveBackNavigation(): BackNavigationFromConfirmationViewEnum {
        return when {
            // Order matters: while document selection is not skipped, none of the later flags are
            // read, so that step always wins.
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
    }
}
