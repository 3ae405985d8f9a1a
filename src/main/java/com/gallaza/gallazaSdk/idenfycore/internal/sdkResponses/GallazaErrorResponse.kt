/*
 * Error payload holding a message and an identifier. Moshi can read it from JSON, and it can be
 * passed between Android components as a Parcelable. Parcel reads are positional, so the parcel
 * constructor and writeToParcel must keep the same field order: message first, then identifier.
 */
package com.gallaza.gallazaSdk.idenfycore.internal.sdkResponses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
public class GallazaErrorResponse() : Parcelable {

    @Json(name = "message")
    public var message: String? = null

    @Json(name = "identifier")
    public var identifier: String? = null

    /**
     * Reads in the order writeToParcel wrote; swapping the two reads would silently exchange
     * message and identifier.
     */
    constructor(parcel: Parcel) : this() {
        message = parcel.readString()
        identifier = parcel.readString()
    }

    /**
     * Null fields print as the text null inside quotes, for example message='null'.
     */
    override fun toString(): String {
        return "GallazaErrorResponse{" +
                "message='" + message + '\'' +
                ", identifier='" + identifier + '\'' +
                '}'
    }

    /**
     * Zero signals that the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(identifier)
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Android looks up to
     * unparcel this class.
     */
    public companion object CREATOR : Parcelable.Creator<GallazaErrorResponse> {
        override fun createFromParcel(parcel: Parcel): GallazaErrorResponse {
            return GallazaErrorResponse(parcel)
        }

        /**
         * Returns an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int): Array<GallazaErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
