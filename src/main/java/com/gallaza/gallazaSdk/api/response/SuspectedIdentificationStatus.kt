/*
 * Holds two flags, both false by default, saying whether an identification was suspected
 * automatically or manually, and parcels them as two ints. As a data class it compares by value
 * and gets a generated toString.
 */
package com.gallaza.gallazaSdk.api.response

import android.os.Parcel
import android.os.Parcelable

data class SuspectedIdentificationStatus(
    val autoSuspected: Boolean = false,
    val manualSuspected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (autoSuspected) 1 else 0)
        dest.writeInt(if (manualSuspected) 1 else 0)
    }

    class Creator : Parcelable.Creator<SuspectedIdentificationStatus> {
        override fun createFromParcel(source: Parcel): SuspectedIdentificationStatus {
            // Reads autoSuspected and then manualSuspected, the order writeToParcel used. Any
            // nonzero int reads as true, so the 1 and 0 written come back as true and false.
            return SuspectedIdentificationStatus(
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SuspectedIdentificationStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuspectedIdentificationStatus> = Creator()
    }
}
