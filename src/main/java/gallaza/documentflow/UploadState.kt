/*
 * Marks a step as either waiting to upload or finished uploading. Both variants write only their
 * Step2 through writeParcelable, which also records the concrete class name. On read, that name
 * leads Android to the matching SimpleStep or ConfiguredStep CREATOR, which rebuilds the step. As
 * data classes, two states are equal when they are the same variant and their steps are equal.
 */
package gallaza.documentflow

import android.os.Parcel
import android.os.Parcelable

sealed class UploadState : Parcelable {
    abstract val step: Step2

    data class WaitingToUpload(override val step: Step2) : UploadState() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(step, flags)
        }

        companion object CREATOR : Parcelable.Creator<WaitingToUpload> {
            override fun createFromParcel(parcel: Parcel): WaitingToUpload {
                // This class's loader is passed so the Step2 subclass named in the parcel can be
                // found, and the !! throws if a null step was written.
                return WaitingToUpload(parcel.readParcelable<Step2>(WaitingToUpload::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<WaitingToUpload?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class FinishedUploading(override val step: Step2) : UploadState() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(step, flags)
        }

        companion object CREATOR : Parcelable.Creator<FinishedUploading> {
            override fun createFromParcel(parcel: Parcel): FinishedUploading {
                // Mirrors WaitingToUpload: the same loader lookup and the same throw when the
                // stored step is null.
                return FinishedUploading(parcel.readParcelable<Step2>(FinishedUploading::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<FinishedUploading?> {
                return arrayOfNulls(size)
            }
        }
    }
}
