/*
 * Stands for the zero-balance document type as a Parcelable singleton for navigation Bundles.
 * writeToParcel stores one int, and CREATOR consumes it and returns this same instance, so
 * comparisons against ZeroBalance still match once the object has been restored from a parcel.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail

import android.os.Parcel
import android.os.Parcelable

object ZeroBalance : PdfOrEmailType(
    fileName = "sold_zero-"
), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Static object
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<ZeroBalance> {
        override fun createFromParcel(parcel: Parcel): ZeroBalance {
            // Reading the placeholder int keeps later reads from the same parcel aligned.
            parcel.readInt()
            return ZeroBalance
        }

        override fun newArray(size: Int): Array<ZeroBalance?> {
            return arrayOfNulls(size)
        }
    }
}
