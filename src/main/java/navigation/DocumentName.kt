/*
 * Wraps a document name as either known, with a required string, or unknown, with an optional one,
 * so it can travel in a Parcel. Each subtype writes only its name string, and its CREATOR reads
 * that one string back, so the subtype must be known when reading.
 */
package navigation

import android.os.Parcel
import android.os.Parcelable

sealed class DocumentName : Parcelable {
  data class DocumentNameKnown(val name: String) : DocumentName() {
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<DocumentNameKnown> = DocumentNameKnownCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(name)
    }

    class DocumentNameKnownCreator : Parcelable.Creator<DocumentNameKnown> {
      /**
       * The !! throws if the parcel holds null here, and writeToParcel never writes null because
       * name is non-null.
       */
      override fun createFromParcel(parcel: Parcel): DocumentNameKnown =
          DocumentNameKnown(parcel.readString()!!)

      override fun newArray(size: Int): Array<DocumentNameKnown?> =
          arrayOfNulls(size)
    }
  }

  data class DocumentNameUnknown(val name: String?) : DocumentName() {
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<DocumentNameUnknown> = DocumentNameUnknownCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(name)
    }

    class DocumentNameUnknownCreator : Parcelable.Creator<DocumentNameUnknown> {
      override fun createFromParcel(parcel: Parcel): DocumentNameUnknown =
          DocumentNameUnknown(parcel.readString())

      override fun newArray(size: Int): Array<DocumentNameUnknown?> =
          arrayOfNulls(size)
    }
  }
}
