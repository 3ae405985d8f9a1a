/*
 * Makes an optional token and an optional fcmRegistered flag parcelable: the token is written
 * first, then an int presence flag, then the flag's value when it is set.
 */
package com.lorvedor.credex.android.common

import android.os.Parcel
import android.os.Parcelable

data class AuthData(val token: String? = null, val fcmRegistered: Boolean? = null): Parcelable {
    companion object CREATOR : Parcelable.Creator<AuthData> {
        override fun createFromParcel(parcel: Parcel): AuthData {
            // Reads follow the write order: a presence int of 0 gives null, otherwise the next
            // nonzero int gives true.
            return AuthData(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AuthData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        // A presence flag precedes the value when fcmRegistered is set
        if (fcmRegistered == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (fcmRegistered) 1 else 0)
        }
    }
}
