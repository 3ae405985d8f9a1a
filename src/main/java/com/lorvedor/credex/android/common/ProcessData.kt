/*
 * Carries three optional process ids and implements Parcelable by hand.
 * ProcessManager.updateProcess treats each null field as "keep the stored id".
 */
package com.lorvedor.credex.android.common

import android.os.Parcel
import android.os.Parcelable

data class ProcessData(
    val onboardingProcessId: String? = null,
    val phoneValidationProcessId: String? = null,
    val updateEkycProcessId: String? = null
) : Parcelable {
    /**
     * The write order must match the read order in createFromParcel, and null ids round-trip as
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(onboardingProcessId)
        parcel.writeString(phoneValidationProcessId)
        parcel.writeString(updateEkycProcessId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static Parcelable.Creator field the platform
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<ProcessData> {
        override fun createFromParcel(parcel: Parcel): ProcessData {
            val onboardingProcessId = parcel.readString()
            val phoneValidationProcessId = parcel.readString()
            val updateEkycProcessId = parcel.readString()
            return ProcessData(onboardingProcessId, phoneValidationProcessId, updateEkycProcessId)
        }

        override fun newArray(size: Int): Array<ProcessData?> {
            return arrayOfNulls(size)
        }
    }
}
