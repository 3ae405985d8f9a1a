/*
 * Models which document camera frames to hide, either for all countries and document types or for
 * chosen document types under each country key, and makes both cases Parcelable. The map case
 * writes its entry count, then for each entry the key, the list length and each enum name. Its
 * CREATOR reads that same sequence back in the same order. The all-countries object writes one
 * int, which its creator reads and discards before returning the singleton.
 */
package com.gallaza.gallazaSdk.api.models

import android.os.Parcel
import android.os.Parcelable
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import java.util.LinkedHashMap

/**
 * Model that handles camera frame to hide
 */
sealed class DocumentCameraFrameVisibility: Parcelable {
    /**
     * Constructor
     * @param countryDocumentMap to hide specified Country DocumentTypeEnum
     */
    data class HiddenForSpecificCountriesAndDocumentTypes(val countryDocumentMap: Map<String, List<DocumentTypeEnum>>): DocumentCameraFrameVisibility() {

        override fun describeContents() = 0

        /**
         * Layout, e.g. {"LT": [A, B]}: int 1, "LT", int 2, "A", "B". createFromParcel must read in
         * exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val mapSize = this.countryDocumentMap.size
            dest.writeInt(mapSize)

            for (countryDocument in this.countryDocumentMap) {
                val key = countryDocument.key
                dest.writeString(key)
                val value = countryDocument.value
                val valueSize = value.size
                dest.writeInt(valueSize)

                for (documentTypeEnum in value) {
                    val enumValue = documentTypeEnum.name
                    dest.writeString(enumValue)
                }
            }

        }

        companion object CREATOR : Parcelable.Creator<HiddenForSpecificCountriesAndDocumentTypes> {
            override fun createFromParcel(parcel: Parcel): HiddenForSpecificCountriesAndDocumentTypes {
                val mapSize = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written, so iteration order
                // survives the round trip.
                val map: MutableMap<String?, List<DocumentTypeEnum>> = LinkedHashMap(mapSize)

                repeat(mapSize) {
                    val key = parcel.readString()
                    // Number of enum names that follow for this key; 2 means two readString calls
                    // below.
                    val key1 = parcel.readInt()

                    val list = mutableListOf<DocumentTypeEnum>()

                    repeat(key1) {
                        val value = parcel.readString()
                        // A null string fails at !!, and a name matching no DocumentTypeEnum
                        // constant makes valueOf throw.
                        val valueEnum = DocumentTypeEnum.valueOf(value!!)
                        list.add(valueEnum)
                    }
                    map[key] = list
                }

                // Keys come from readString as nullable; the cast is unchecked, so the map is
                // passed on as read.
                @Suppress("UNCHECKED_CAST")
                return HiddenForSpecificCountriesAndDocumentTypes(map as Map<String, List<DocumentTypeEnum>>)
            }

            override fun newArray(size: Int) = arrayOfNulls<HiddenForSpecificCountriesAndDocumentTypes>(size)
        }
    }

    /**
     * Object that hides the camera frame for all countries and document types
     */
    object HiddenForAllCountriesAndDocumentTypes: DocumentCameraFrameVisibility() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Must stay paired with the readInt in createFromParcel so both sides consume the same
            // bytes.
            dest.writeInt(1)
        }

        @JvmField
        @Suppress("unused")
        final val CREATOR: Parcelable.Creator<HiddenForAllCountriesAndDocumentTypes> =
            object : Parcelable.Creator<HiddenForAllCountriesAndDocumentTypes> {

                override fun createFromParcel(source: Parcel): HiddenForAllCountriesAndDocumentTypes {
                    source.readInt()
                    return HiddenForAllCountriesAndDocumentTypes
                }

                override fun newArray(size: Int): Array<HiddenForAllCountriesAndDocumentTypes?> =
                    arrayOfNulls(size)

            }
    }

}
