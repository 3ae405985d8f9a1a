/*
 * Builds the in-memory list of supported countries from every CountryEnum constant and publishes
 * it through a MutableLiveData. The LiveData starts with a loading resource carrying null data and
 * changes only when loadCountries replaces it with a success resource holding the full list.
 */
package identification.country

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum
import com.gallaza.gallazaSdk.networking.domain.models.Resource
import country.CountryInfo
import gallaza.country.flag.CountryFlagResolver
import livedata.event.setAndReturn
import java.util.ArrayList
import java.util.EnumSet

internal class CountriesRepositoryImpl(
    private val application: Application,
) : CountriesRepository {

    private val countriesLiveData: MutableLiveData<Resource<List<CountryInfo>>> =
        MutableLiveData<Resource<List<CountryInfo>>>().setAndReturn(Resource.loading(null))

    override val data: MutableLiveData<Resource<List<CountryInfo>>>
        get() = countriesLiveData

    override fun loadCountries() {
        // EnumSet.allOf iterates in declaration order, so the resulting list follows the enum's
        // ordinal order, with no filtering at this stage.
        val countries = ArrayList(EnumSet.allOf(CountryEnum::class.java))
        val countriesInfo = ArrayList<CountryInfo>()

        for (i in countries.indices) {
            countriesInfo.add(
                CountryFlagResolver.buildCountryInfo(
                    application.applicationContext, countries[i]
                )
            )
        }
        // The load runs synchronously and has no failure path. Assigning value directly means the
        // call must be made on the main thread.
        data.value = Resource.success(countriesInfo)
    }
}
