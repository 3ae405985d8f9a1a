/*
 * Bundles the auto, manual and suspected identification outcomes into one Parcelable result.
 * writeToParcel writes the two enum names as strings, then lets the suspected status append its
 * own fields. Creator reads them back in exactly that order, so writer and reader must change
 * together.
 */
package com.gallaza.gallazaSdk.api.response

import android.os.Parcel
import android.os.Parcelable

class GallazaIdentificationResult(
    val autoIdentificationStatus: AutoIdentificationStatus,
    val manualIdentificationStatus: ManualIdentificationStatus,
    val suspectedIdentificationStatus: SuspectedIdentificationStatus
) : Parcelable {
    override fun toString(): String {
        return "GallazaIdentificationResult{" +
                "autoIdentificationStatus=" + autoIdentificationStatus +
                ", manualIdentificationStatus=" + manualIdentificationStatus +
                ", suspectedIdentificationStatus=" + suspectedIdentificationStatus +
                '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(autoIdentificationStatus.name)
        dest.writeString(manualIdentificationStatus.name)
        // Appends two ints straight onto the same parcel, which is why the reader calls
        // SuspectedIdentificationStatus.CREATOR directly on the same source.
        suspectedIdentificationStatus.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<GallazaIdentificationResult> {
        override fun createFromParcel(source: Parcel): GallazaIdentificationResult {
            // Kotlin evaluates arguments left to right, so the reads run in the order they were
            // written. A null string or an unknown name makes the cast or valueOf throw.
            return GallazaIdentificationResult(
                AutoIdentificationStatus.valueOf(source.readString() as String),
                ManualIdentificationStatus.valueOf(source.readString() as String),
                SuspectedIdentificationStatus.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<GallazaIdentificationResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GallazaIdentificationResult> = Creator()
    }
}
