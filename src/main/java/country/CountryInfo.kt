/*
 * Lets a country's name, two ISO code strings and resource id travel between Android components
 * inside a Parcel. The nested creator rebuilds an instance from the values that writeToParcel
 * stores.
 */
package country

import android.os.Parcel
import android.os.Parcelable

class CountryInfo : Parcelable {
    val countryIso: String
    val countryIso3: String
    val resourceId: Int
    var name: String
        private set

    constructor(name: String, countryIso: String, countryIso3: String, resourceId: Int) {
        this.name = name
        this.countryIso = countryIso
        this.countryIso3 = countryIso3
        this.resourceId = resourceId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Values are written in a fixed order, and createFromParcel reads them back in that same
     * order, so the two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(countryIso)
        parcel.writeString(countryIso3)
        parcel.writeInt(resourceId)
    }

    class CountryInfoCreator : Parcelable.Creator<CountryInfo> {
        override fun createFromParcel(parcel: Parcel): CountryInfo {
            return CountryInfo(
                name = parcel.readString()!!,
                countryIso = parcel.readString()!!,
                countryIso3 = parcel.readString()!!,
                resourceId = parcel.readInt()
            )
        }

        override fun newArray(i: Int): Array<CountryInfo?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryInfo> = CountryInfoCreator()
    }
}
