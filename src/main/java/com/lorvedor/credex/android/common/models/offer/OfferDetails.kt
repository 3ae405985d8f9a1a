/*
 * Carries one offer's id, text fields and optional merchant links, and flattens them into an
 * Android Parcel. writeToParcel writes the id, then seven strings, then a flag for the link list
 * followed by its size and each LinkRedirect. The Parcel constructor reads that same sequence
 * back, so the two must change together.
 */
package com.lorvedor.credex.android.common.models.offer

import android.os.Parcel
import android.os.Parcelable

data class OfferDetails(
    val id: Int,
    val urlImg: String?,
    val title: String?,
    val details: String?,
    val startDate: String?,
    val endDate: String?,
    val linkReg: String?,
    val offerType: String?,
    val linkRedirect: List<LinkRedirect>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt().let {
                val linkRedirect = ArrayList<LinkRedirect>(it)
                repeat(it) {
                    linkRedirect.add(LinkRedirect.createFromParcel(parcel))
                }
                linkRedirect
            }
        }
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(urlImg)
        parcel.writeString(title)
        parcel.writeString(details)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(linkReg)
        parcel.writeString(offerType)
        // The flag keeps a null list apart from an empty one, which is written as 1 then 0.
        linkRedirect?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { element -> element.writeToParcel(parcel, flags) }
        } ?: let {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferDetails> {
        override fun createFromParcel(parcel: Parcel): OfferDetails {
            return OfferDetails(parcel)
        }

        override fun newArray(size: Int): Array<OfferDetails?> {
            return arrayOfNulls(size)
        }
    }
}
