/*
 * Converts a network CountryCodeDTO into a CountryCode by passing only its country value to the
 * constructor.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.mappers

import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.CountryCode
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.CountryCodeDTO

object CountryCodeMapper {
    fun map(countryCodeDTO: CountryCodeDTO): CountryCode {
        return CountryCode(countryCodeDTO.country)
    }
}
