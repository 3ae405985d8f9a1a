/*
 * Parcelable launch options for face authentication, made of a token and a redirect flag; face
 * authentication counts as requested only when the token is non-empty.
 */
package com.gallaza.gallazaSdk.faceauthentication.api

import android.os.Parcel
import android.os.Parcelable

data class FaceAuthenticationInitialization (
    val faceAuthenticationToken: String,
    val withImmediateRedirect: Boolean = false,
) : Parcelable {
    val isFaceAuthentication: Boolean
        get() = faceAuthenticationToken.isNotEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(faceAuthenticationToken)
        // The Boolean is stored as an int, 1 or 0, and createFromParcel reads it back after the
        // string, in the same order.
        parcel.writeInt((if (withImmediateRedirect) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<FaceAuthenticationInitialization> {
        override fun createFromParcel(parcel: Parcel): FaceAuthenticationInitialization {
            // The token is never null when written, so the !! holds for parcels produced by
            // writeToParcel.
            return FaceAuthenticationInitialization(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FaceAuthenticationInitialization?> {
            return arrayOfNulls(size)
        }
    }
}
