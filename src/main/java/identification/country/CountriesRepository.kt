package identification.country

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.networking.domain.models.Resource
import country.CountryInfo

/**
 * A repository that loads & holds in-memory data about the list of supported countries.
 */
internal interface CountriesRepository {
    /**
     * Starts as loading with no data until loadCountries posts a success, so observers can show a
     * loading state first.
     */
    val data: MutableLiveData<Resource<List<CountryInfo>>>

    fun loadCountries()
}
