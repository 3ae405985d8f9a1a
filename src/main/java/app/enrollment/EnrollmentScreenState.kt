/*
 * Carries three screen flags across parcel boundaries, writing each flag as an int and rebuilding
 * the object through the CREATOR that the framework looks up.
 */
package app.enrollment

import android.os.Parcel
import android.os.Parcelable

class EnrollmentScreenState(private var showPreEnrollmentScreen: Boolean = false, private var showUserLockedScreen: Boolean = false, private var showRetryScreen: Boolean = false) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes 1 for true and 0 for false in a fixed order: pre-enrollment, user locked, retry.
     * Reads must follow that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showPreEnrollmentScreen) 1 else 0)
        out.writeInt(if (showUserLockedScreen) 1 else 0)
        out.writeInt(if (showRetryScreen) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcelable requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EnrollmentScreenState> = ScreenStateCreator()

        /** Creator class implementation for [EnrollmentScreenState] */
        class ScreenStateCreator : Parcelable.Creator<EnrollmentScreenState> {
            // Any nonzero int reads as true, and the three reads map by position to the
            // constructor parameters.
            override fun createFromParcel(parcel: Parcel): EnrollmentScreenState = EnrollmentScreenState(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<EnrollmentScreenState?> = arrayOfNulls(size)
        }

    }
}
