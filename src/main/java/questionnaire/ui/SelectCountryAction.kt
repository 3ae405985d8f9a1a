/*
 * Stores the chosen country's ISO code on the holder, dismisses the picker if one is set, then
 * applies that code.
 */
package questionnaire.ui

import country.CountryInfo

class SelectCountryAction(private val holder: QuestionnaireAdapter.CountryViewHolder) : (CountryInfo) -> Unit {
    override fun invoke(country: CountryInfo) {
        holder.selectedCountry = country.countryIso
        holder.countryPicker?.dismiss()
        holder.applyCountry(holder.selectedCountry)
    }
}
