/*
 * Rebuilds the PDF-or-email screen's navigation arguments from a Bundle, requiring both a loan and
 * a document type. fromBundle reads each key in turn and checks that the declared class can travel
 * in a Bundle. It throws on a missing key, a null value or an unsupported class, so a returned
 * instance always holds two non-null values.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import java.io.Serializable

data class PdfOrEmailFragmentArgs(
  val loan: PortfolioLoan,
  val type: PdfOrEmailType
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PdfOrEmailFragmentArgs {
      // The class loader must be set before any read so that app-defined Parcelable classes such
      // as PortfolioLoan can be unmarshalled from the Bundle.
      bundle.classLoader = PdfOrEmailFragmentArgs::class.java.classLoader
      val __loan : PortfolioLoan?
      if (bundle.containsKey("loan")) {
        // The test is on the declared class, not on the stored value, so its outcome is the same
        // on every call and the else branch throws only if PortfolioLoan implements neither
        // interface.
        if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java) ||
            Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
          // A stored value of some other class fails this cast with a ClassCastException rather
          // than reaching the null check below.
          __loan = bundle.get("loan") as PortfolioLoan?
        } else {
          throw UnsupportedOperationException(PortfolioLoan::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__loan == null) {
          throw IllegalArgumentException("Argument \"loan\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"loan\" is missing and does not have an android:defaultValue")
      }
      val __type : PdfOrEmailType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(PdfOrEmailType::class.java) ||
            Serializable::class.java.isAssignableFrom(PdfOrEmailType::class.java)) {
          // The stored value is one of the singleton objects, and its CREATOR hands back that same
          // instance when the Bundle is unparcelled.
          __type = bundle.get("type") as PdfOrEmailType?
        } else {
          throw UnsupportedOperationException(PdfOrEmailType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return PdfOrEmailFragmentArgs(__loan, __type)
    }
  }
}
