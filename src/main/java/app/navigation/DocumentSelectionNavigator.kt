/*
 * Chooses the screen after document selection using the skipped-country check. With a skipped step
 * and a provided country, it tries provider selection, then the questionnaire, then closing the
 * SDK. Otherwise it returns to country selection.
 */
package app.navigation

import app.flow2.GallazaFlowState

import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.IssuingCountryInPartnerInfo
import com.gallaza.gallazaSdk.navigation.domain.models.NavigationFromDocumentSelectionEnum

class DocumentSelectionNavigator(private val identificationUserDetailsService: GallazaFlowState) {

    /**
     * Reads the flow state on each call, so the result depends on the values present when it runs.
     */
    fun resolveNavigation(): NavigationFromDocumentSelectionEnum {
        return when (identificationUserDetailsService.issuingCountrySkipped) {
            IssuingCountrySkippedEnum.IssuingCountrySkipped -> {
                val country = identificationUserDetailsService.partnerInfo.country
                when (country) {
                    is IssuingCountryInPartnerInfo.IssuingCountryProvided -> if (identificationUserDetailsService.partnerInfo.providerSelectionRequired) { // If required - navigate to provider selection screen
                        NavigationFromDocumentSelectionEnum.NavigateToProviderSelection
                    } else if (identificationUserDetailsService.partnerInfo.isQuestionnaireRequired) { // If require show questionnaire screen
                        NavigationFromDocumentSelectionEnum.NavigateToQuestionnaire
                    } else {
                        NavigationFromDocumentSelectionEnum.CloseSDK // if questionnaire not configured - close the SDK
                    }
                    // A skipped step without a provided country sends the user back to country
                    // selection, matching the not-skipped branch.
                    IssuingCountryInPartnerInfo.IssuingCountryNotProvided -> NavigationFromDocumentSelectionEnum.NavigateToCountrySelection
                }
            }
            // When the country step was not skipped, country selection is returned regardless of
            // the provider or questionnaire flags.
            IssuingCountrySkippedEnum.IssuingCountryNotSkipped -> NavigationFromDocumentSelectionEnum.NavigateToCountrySelection
        }
    }

}
