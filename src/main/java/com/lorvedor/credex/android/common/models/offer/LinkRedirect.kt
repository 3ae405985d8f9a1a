/*
 * Holds one merchant link (name, URL and icon URL) and writes it to and reads it back from an
 * Android Parcel in a fixed field order.
 */
package com.lorvedor.credex.android.common.models.offer

import android.os.Parcel
import android.os.Parcelable

data class LinkRedirect(val merchantName: String?, val merchantUrl: String?, val iconUrl: String?) : Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them, so reordering either
     * side would swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantName)
        parcel.writeString(merchantUrl)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkRedirect> {
        override fun createFromParcel(parcel: Parcel): LinkRedirect {
            return LinkRedirect(parcel)
        }

        override fun newArray(size: Int): Array<LinkRedirect?> {
            return arrayOfNulls(size)
        }
    }
}
