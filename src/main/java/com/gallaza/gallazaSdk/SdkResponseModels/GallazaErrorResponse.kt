/*
 * Error payload with an optional identifier and message. It is read from and written to JSON by
 * GallazaErrorResponseJsonAdapter and passed between Android components as a Parcelable.
 */
package com.gallaza.gallazaSdk.SdkResponseModels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GallazaErrorResponse(
    @field:Json(name = "identifier") var identifier: String? = null,
    @field:Json(name = "message") var message: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, identifier then message, must match the read order in createFromParcel, or
     * the two fields swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(message)
    }

    /**
     * Parcelable requires a companion named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GallazaErrorResponse> {
        override fun createFromParcel(parcel: Parcel): GallazaErrorResponse {
            return GallazaErrorResponse(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<GallazaErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
