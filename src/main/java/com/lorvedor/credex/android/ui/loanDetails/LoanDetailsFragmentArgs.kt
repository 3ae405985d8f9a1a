/*
 * Rebuilds the loan details screen's single required argument, a PortfolioLoan, from a navigation
 * bundle.
 */
package com.lorvedor.credex.android.ui.loanDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import java.io.Serializable

data class LoanDetailsFragmentArgs(
  val loan: PortfolioLoan
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoanDetailsFragmentArgs {
      // Sets the bundle's class loader to the app's so the stored object can be read back as a
      // PortfolioLoan.
      bundle.setClassLoader(LoanDetailsFragmentArgs::class.java.classLoader)
      val __loan : PortfolioLoan?
      if (bundle.containsKey("loan")) {
        // The check runs on the class, not the object: if PortfolioLoan is neither Parcelable nor
        // Serializable, it raises UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java) ||
            Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
          __loan = bundle.get("loan") as PortfolioLoan?
        } else {
          throw UnsupportedOperationException(PortfolioLoan::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A missing key and a stored null both end in IllegalArgumentException, so a built
        // instance always holds a loan.
        if (__loan == null) {
          throw IllegalArgumentException("Argument \"loan\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"loan\" is missing and does not have an android:defaultValue")
      }
      return LoanDetailsFragmentArgs(__loan)
    }
  }
}
