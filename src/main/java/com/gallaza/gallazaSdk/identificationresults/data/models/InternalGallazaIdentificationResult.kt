/*
 * Combines the automatic, manual and suspected identification statuses into one Parcelable result.
 * writeToParcel and the private constructor must handle these three parts in the same order. The
 * two enums are stored by name, and the suspected status is written through its own parcel
 * methods.
 */
package com.gallaza.gallazaSdk.identificationresults.data.models

import android.os.Parcel
import android.os.Parcelable
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.api.response.SuspectedIdentificationStatus

data class InternalGallazaIdentificationResult internal constructor(val autoIdentificationStatus: AutoIdentificationStatus,
                                                                   val manualIdentificationStatus: InternalManualIdentificationStatus,
                                                                   val suspectedIdentificationStatus: SuspectedIdentificationStatus) : Parcelable {

    /**
     * The !! throws if a name string is missing. valueOf throws IllegalArgumentException if a name
     * does not match a constant. The suspected status reads its own fields from the current parcel
     * position.
     */
    private constructor(parcel: Parcel) : this(
        AutoIdentificationStatus.valueOf(parcel.readString()!!),
        InternalManualIdentificationStatus.valueOf(parcel.readString()!!),
        SuspectedIdentificationStatus.CREATOR.createFromParcel(parcel),

        )

    /**
     * Writes the auto name, then the manual name, then the suspected status's own fields, in the
     * order the constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(autoIdentificationStatus.name)
        parcel.writeString(manualIdentificationStatus.name)
        suspectedIdentificationStatus.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InternalGallazaIdentificationResult> {
        override fun createFromParcel(parcel: Parcel): InternalGallazaIdentificationResult {
            return InternalGallazaIdentificationResult(parcel)
        }

        override fun newArray(size: Int): Array<InternalGallazaIdentificationResult?> {
            return arrayOfNulls(size)
        }
    }
}
