/*
 * Builds a CountryInfo from a CountryEnum, with a flag drawable resource id looked up by its
 * two-letter code.
 */
package gallaza.country.flag

import android.content.Context
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum
import country.CountryInfo

/**
 * Maps a [CountryEnum] to [CountryInfo], resolving the flag drawable resource by ISO country code.
 */
object CountryFlagResolver {

    fun buildCountryInfo(applicationContext: Context, country_enum: CountryEnum): CountryInfo {
        val countryName = country_enum.countryName
        val a2CountryCode = country_enum.countryCodeA2
        val a3CountryCode = country_enum.countryCodeA3

        // The name ends in the lowercased two-letter code, so "DE" looks up "…_flag_v2_de".
        // getIdentifier returns 0 when no such drawable exists.
        val flagDrawableId = applicationContext.resources.getIdentifier(
            "gallaza_ic_documents_issuing_country_selection_flag_v2_${a2CountryCode.lowercase()}",
            "drawable", applicationContext.packageName
        )

        return CountryInfo(countryName, a2CountryCode, a3CountryCode, flagDrawableId)
    }
}
