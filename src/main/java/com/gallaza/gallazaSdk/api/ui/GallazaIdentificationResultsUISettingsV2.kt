/*
 * Carries three display flags for identification results and makes them Parcelable by writing each
 * Boolean as an Int, 1 for true and 0 for false, in declaration order. The parcel constructor
 * reads three Ints in that same order and treats any nonzero value as true. Defaults are false,
 * false and true.
 */
package com.gallaza.gallazaSdk.api.ui

import android.os.Parcel
import android.os.Parcelable

class GallazaIdentificationResultsUISettingsV2(
    var isShowSuccessSpinnerImmediateRedirect: Boolean = false,
    var isShowErrorSpinnerImmediateRedirect: Boolean = false,
    var isAdditionalUploadingInformationVisible: Boolean = true
): Parcelable
{
    // Positional reads must match the write order; for example flags true, false, true are written
    // as 1, 0, 1 and read back as true, false, true.
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(if (isShowSuccessSpinnerImmediateRedirect) 1 else 0)
        parcel.writeInt(if (isShowErrorSpinnerImmediateRedirect) 1 else 0)
        parcel.writeInt(if (isAdditionalUploadingInformationVisible) 1 else 0)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GallazaIdentificationResultsUISettingsV2>
    {
        override fun createFromParcel(parcel: Parcel): GallazaIdentificationResultsUISettingsV2
        {
            return GallazaIdentificationResultsUISettingsV2(parcel)
        }

        override fun newArray(size: Int): Array<GallazaIdentificationResultsUISettingsV2?>
        {
            return arrayOfNulls(size)
        }
    }
}
