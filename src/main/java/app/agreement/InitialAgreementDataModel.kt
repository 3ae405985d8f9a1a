/*
 * Holds two nullable, mutable country choices, both starting as null.
 */
package app.agreement

import country.CountryInfo

internal data class InitialAgreementDataModel(
    var selectedCountryFromList: CountryInfo? = null,
    var selectedCountryFromPartnerInfo: CountryInfo? = null,
)
