/*
 * Carries four optional retake flags (front, back, face, urjanet) and lets them pass between
 * Android components as a Parcelable. `writeToParcel` writes each flag as a presence int followed,
 * only when the flag is present, by a 0/1 value int. The fields go in the order front, back, face,
 * urjanet. The private parcel constructor reads them back in that same order, which `CREATOR`
 * reaches through `Creator.createFromParcel`.
 */
package com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult

import android.os.Parcel
import android.os.Parcelable

class RetakeSteps() : Parcelable {
    var front: Boolean? = null
    var back: Boolean? = null
    var face: Boolean? = null
    var urjanet: Boolean? = null

    constructor(front: Boolean? = null, back: Boolean? = null, face: Boolean? = null, urjanet: Boolean? = null) : this() {
        this.front = front
        this.back = back
        this.face = face
        this.urjanet = urjanet
    }

    // Each value is stored as a presence flag followed by the value itself
    private constructor(parcel: Parcel) : this() {
        // Reads must follow the write order exactly: true writes 1,1 and false writes 1,0, but
        // null writes a single 0, so the next read is already the following field's presence flag.
        front = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        back = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        face = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        urjanet = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // front might be nullable
        if(front == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The cast is needed because a mutable member property is not smart-cast after the
            // null check.
            parcel.writeInt(if(front as Boolean) 1 else 0)
        }
        // back might be nullable
        if (back == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(back as Boolean) 1 else 0)
        }
        // face might be nullable
        if (face == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(face as Boolean) 1 else 0)
        }
        // urjanet might be nullable
        if (urjanet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (urjanet as Boolean) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<RetakeSteps> {
        override fun createFromParcel(parcel: Parcel) = RetakeSteps(parcel)

        /**
         * Returns an array of nulls of the requested size, as the Creator contract requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<RetakeSteps?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetakeSteps> = Creator()
    }
}
