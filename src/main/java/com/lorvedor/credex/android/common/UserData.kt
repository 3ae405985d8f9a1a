/*
 * Holds optional user profile and onboarding fields so Android can pass them between components
 * inside a Parcel. writeToParcel writes the five strings in order, then writes each of the four
 * non-string fields as a presence int followed by its value. Creator.createFromParcel reads
 * everything back in that same order, and CREATOR hands that Creator to the framework. A change to
 * field order or encoding must be made in both methods, or later reads shift and return wrong
 * values.
 */
package com.lorvedor.credex.android.common

import android.os.Parcel
import android.os.Parcelable
import com.lorvedor.credex.android.User

data class UserData(
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val profilePicture: String? = null,
    val onboardingStep: User.OnboardingStep? = null,
    val biometricsEnrolled: Boolean? = null,
    val ekycDone: Boolean? = null,
    val userId: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(profilePicture)
        // The step is written as its enum name, so the reader resolves it with valueOf, which
        // throws on a name not in User.OnboardingStep.
        if (onboardingStep == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(onboardingStep.name)
        }
        if (biometricsEnrolled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans become 1 or 0 after the flag: false writes 1 then 0, and null writes only
            // 0.
            parcel.writeInt(if (biometricsEnrolled) 1 else 0)
        }
        if (ekycDone == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ekycDone) 1 else 0)
        }
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData {
            // Each nullable non-string field is preceded by a presence flag (0 = null)
            return UserData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else User.OnboardingStep.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> = Creator()
    }
}
