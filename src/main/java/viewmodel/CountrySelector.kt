package viewmodel

import androidx.lifecycle.ViewModel
import app.agreement.InitialAgreementDataModel
import app.state3.SessionResultHolder
import country.CountryInfo

/**
 * View model that stores the selected country in the shared [InitialAgreementDataModel]
 * so it can be used by subscribers in the flow.
 */
class CountrySelector : ViewModel() {
    /**
     * Select a specific country.
     *
     * @param country selected country.
     */
    fun selectCountry(country: CountryInfo) {
        val initialAgreementDataModel: InitialAgreementDataModel? = SessionResultHolder.getResult().value
        // When no agreement data has been stored yet, the selection is silently dropped.
        initialAgreementDataModel?.let { it.selectedCountryFromList = country }
        // Writing the value back even when it is null makes observers of the result holder receive
        // an update after every selection.
        SessionResultHolder.getResult().value = initialAgreementDataModel
    }
}
