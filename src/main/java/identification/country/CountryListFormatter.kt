/*
 * Reorders, preselects and filters a country list in place for display. It first moves the country
 * whose ISO code matches the IP-derived code to the front. When the partner supplied an issuing
 * country, it then looks that country up in the reordered list and records it in the session
 * result holder and the session controller. Finally it drops unsupported ISO codes and returns the
 * same mutated list with the IP match and the partner match.
 */
package identification.country

import app.state3.SessionResultHolder
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.IssuingCountryInPartnerInfo
import country.CountryInfo
import gallaza.session.DocumentSessionController

/**
 * Utility to format a list of countries to be shown and determine the country, selected by IP.
 */
internal class CountryListFormatter(
    private val initialAgreementRepository: SessionResultHolder,
    private val identificationSessionStore: DocumentSessionController,
) {

    fun formatCountries(
        unsupportedCountries: List<String>?,
        countriesList: MutableList<CountryInfo>,
        countryCodeFromIP: String,
        issuingCountry: IssuingCountryInPartnerInfo
    ): FormattedCountries {
        var countryFromApi: CountryInfo? = null
        // This value is read only after countryFromApi has been set, so the zero default is never
        // used.
        var foundCountryPosition: Int = 0

        // Country selected by Ip is on top
        for (i in countriesList.indices) {
            if (countriesList[i].countryIso.equals(countryCodeFromIP, ignoreCase = true)) {
                countryFromApi = countriesList[i]
                foundCountryPosition = i
            }

            if (countryFromApi != null) {
                // Only the first case-insensitive match is moved. It is inserted at index 0, and
                // its old entry, now shifted to i+1, is removed. For example, [A, B, C] with a
                // match at i=2 becomes [C, A, B, C] and then [C, A, B]. With no match the list is
                // unchanged and countryFromApi stays null.
                countriesList.add(0, countryFromApi)
                countriesList.removeAt(foundCountryPosition + 1)
                break
            }
        }

        // Preselect the issuing country provided by the partner
        val selectedCountry = when (issuingCountry) {
            is IssuingCountryInPartnerInfo.IssuingCountryProvided -> {
                // Writes the holder's current result back unchanged before the lookup, as the
                // not-provided branch also does.
                initialAgreementRepository.getResult().value =
                    initialAgreementRepository.getResult().value

                var selectedCountry: CountryInfo? = null

                countriesList.firstOrNull {
                    // Matched case-insensitively against the list after the IP reordering and
                    // before unsupported countries are removed. With no match nothing is stored
                    // and selectedCountry stays null.
                    it.countryIso.equals(issuingCountry.country, ignoreCase = true)
                }?.let {
                    selectedCountry = it
                    // Stored only if the holder currently has a result. This changes that object
                    // in place, and the following write-back sets it again as the value.
                    initialAgreementRepository.getResult().value?.selectedCountryFromPartnerInfo = it
                    identificationSessionStore.setSessionListener(it)
                    initialAgreementRepository.getResult().value = initialAgreementRepository.getResult().value
                }
                selectedCountry
            }
            IssuingCountryInPartnerInfo.IssuingCountryNotProvided -> {
                initialAgreementRepository.getResult().value = initialAgreementRepository.getResult().value
                null
            }
            else -> null
        }

        // Remove the unsupported countries
        unsupportedCountries?.forEach { unsupportedIso ->
            val foundCountry = countriesList.firstOrNull { it.countryIso == unsupportedIso }

            // foundCountry comes from a case-sensitive comparison, unlike the IP and partner
            // matches, and only the first matching entry is removed. A null unsupported list skips
            // this step entirely.
            foundCountry?.let {
                countriesList.remove(it)
            }
        }

        // countriesList is the caller's list, mutated in place, not a copy.
        return FormattedCountries(countriesList, countryFromApi, selectedCountry)
    }

    data class FormattedCountries(
        val countriesList: List<CountryInfo>,
        val countryFromApi: CountryInfo?,
        val selectedCountry: CountryInfo?,
    )
}
