/*
 * Wraps one FaceAuthenticationStatus so it can travel in a Parcel: writeToParcel stores the
 * constant's name as a string, and the nested Creator, exposed as CREATOR, rebuilds it by name.
 */
package com.gallaza.gallazaSdk.api.response

import android.os.Parcel
import android.os.Parcelable

class FaceAuthenticationResult(
    val faceAuthenticationStatus: FaceAuthenticationStatus
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(faceAuthenticationStatus.name)
    }

    class Creator : Parcelable.Creator<FaceAuthenticationResult> {
        override fun createFromParcel(source: Parcel): FaceAuthenticationResult {
            // If the string read back is null, the cast throws; if it is not a constant name,
            // valueOf throws.
            return FaceAuthenticationResult(
                FaceAuthenticationStatus.valueOf(source.readString() as String)
            )
        }

        override fun newArray(size: Int): Array<FaceAuthenticationResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaceAuthenticationResult> = Creator()
    }
}
