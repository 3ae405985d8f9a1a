/*
 * Holds the data loaded at startup (document flow states, partner info, a country code and the
 * country list) and makes it Parcelable by hand. writeToParcel writes each list as a size followed
 * by its elements, with the two single objects in between. InitialLoadingDataCreator reads the
 * same fields in the same order to rebuild it.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.CountryCode
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import country.CountryInfo
import gallaza.documentflow.FlowState
import kotlinx.parcelize.parcelableCreator

/**
 * documentTypes is the only var, and equals and hashCode both read it, so reassigning it changes
 * both results.
 */
class InitialLoadingData(
    var documentTypes: List<FlowState>,
    val partnerInfo: PartnerInfo,
    val countyCodeFromIP: CountryCode,
    val countriesList: List<CountryInfo>,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitialLoadingData> = InitialLoadingDataCreator()
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitialLoadingData) return false

        if (documentTypes != other.documentTypes) return false
        if (partnerInfo != other.partnerInfo) return false
        if (countyCodeFromIP != other.countyCodeFromIP) return false
        if (countriesList != other.countriesList) return false

        return true
    }

    /**
     * Combines the same four fields equals compares with the usual multiplier of 31, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = documentTypes.hashCode()
        result = 31 * result + partnerInfo.hashCode()
        result = 31 * result + countyCodeFromIP.hashCode()
        result = 31 * result + countriesList.hashCode()
        return result
    }

    override fun toString(): String {
        return "InitialLoadingDataViewModel(documentTypes=$documentTypes, partnerInfo=$partnerInfo, countyCodeFromIP=$countyCodeFromIP, countriesList=$countriesList)"
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The size goes first so the reader knows how many elements follow; an empty list writes
        // only 0.
        parcel.writeInt(documentTypes.size)
        documentTypes.forEach { it.writeToParcel(parcel, flags) }
        partnerInfo.writeToParcel(parcel, flags)
        countyCodeFromIP.writeToParcel(parcel, flags)
        parcel.writeInt(countriesList.size)
        countriesList.forEach { it.writeToParcel(parcel, flags) }
    }

    class InitialLoadingDataCreator :
        Parcelable.Creator<InitialLoadingData> {

        /**
         * Reads must mirror writeToParcel exactly: size, flow states, partner info, country code,
         * size, countries. A size of 0 skips its loop and yields an empty list.
         */
        override fun createFromParcel(parcel: Parcel): InitialLoadingData {
            val documentTypesSize = parcel.readInt()
            val documentTypes: MutableList<FlowState> = ArrayList(documentTypesSize)
            for (i in 0 until documentTypesSize) {
                documentTypes.add(parcelableCreator<FlowState>().createFromParcel(parcel))
            }

            val partnerInfo = PartnerInfo.CREATOR.createFromParcel(parcel)
            val countyCodeFromIP = parcelableCreator<CountryCode>().createFromParcel(parcel)
            val countriesListSize = parcel.readInt()
            val countriesList: MutableList<CountryInfo> = ArrayList(countriesListSize)
            for (i in 0 until countriesListSize) {
                countriesList.add(CountryInfo.CREATOR.createFromParcel(parcel))
            }

            return InitialLoadingData(
                documentTypes,
                partnerInfo,
                countyCodeFromIP,
                countriesList,
            )
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<InitialLoadingData?> {
            return arrayOfNulls(size)
        }
    }
}
