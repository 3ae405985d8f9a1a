/*
 * Stands for the repayment-schedule document type as a Parcelable singleton, so it can be passed
 * in navigation Bundles. It writes a single int, and its CREATOR reads that int back and returns
 * the same object, which keeps equality checks against ScheduleRepayments working after
 * unparcelling.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail

import android.os.Parcel
import android.os.Parcelable

object ScheduleRepayments : PdfOrEmailType(
    fileName = "scadentar-"
), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Static object
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<ScheduleRepayments> {
        override fun createFromParcel(parcel: Parcel): ScheduleRepayments {
            // The int is read and discarded only to keep the parcel position in step with
            // writeToParcel.
            parcel.readInt()
            return ScheduleRepayments
        }

        override fun newArray(size: Int): Array<ScheduleRepayments?> {
            return arrayOfNulls(size)
        }
    }
}
