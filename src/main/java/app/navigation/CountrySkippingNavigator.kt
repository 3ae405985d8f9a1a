/*
 * Decides the screen after the country step from the flow state. It returns country selection
 * unless the issuing country was skipped and the partner info provides one. In that case the
 * document-selection flag chooses between document selection and the camera.
 */
package app.navigation

import app.flow2.GallazaFlowState

import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.IssuingCountryInPartnerInfo
import com.gallaza.gallazaSdk.navigation.domain.models.CountrySkippingNavigationEnum

class CountrySkippingNavigator(private val identificationUserDetailsService: GallazaFlowState) {

    /**
     * Reads the flow state on each call, so the result follows the values present at call time.
     */
    fun resolveNavigation(): CountrySkippingNavigationEnum {
        return when (identificationUserDetailsService.issuingCountrySkipped) {
            IssuingCountrySkippedEnum.IssuingCountrySkipped -> {
                val country = identificationUserDetailsService.partnerInfo.country
                // The country is matched by type for the provided case and by identity for the
                // not-provided case. The when must be exhaustive, so these cases cover every
                // value.
                when (country) {
                    is IssuingCountryInPartnerInfo.IssuingCountryProvided -> if (identificationUserDetailsService.partnerInfo.isShowDocumentSelection) { // If show document selection is TRUE - navigate to document selection
                        CountrySkippingNavigationEnum.NavigateToDocumentSelection
                    } else { // If show document selection is FALSE, navigate to camera to take photo
                        CountrySkippingNavigationEnum.NavigateToCameraForAnalyzation
                    }
                    // A skipped step with no country still needs one chosen, so it falls back to
                    // country selection.
                    IssuingCountryInPartnerInfo.IssuingCountryNotProvided -> CountrySkippingNavigationEnum.NavigateToCountrySelection
                }
            }
            // When the step was not skipped, the user always goes to country selection, whatever
            // the partner info holds.
            IssuingCountrySkippedEnum.IssuingCountryNotSkipped -> CountrySkippingNavigationEnum.NavigateToCountrySelection
        }
    }

}
