/*
 * Rebuilds the barcode screen's single loan argument from a Bundle. It rejects a missing key, a
 * null value, or a PortfolioLoan type that can't be read as Parcelable or Serializable, each with
 * its own exception.
 */
package com.lorvedor.credex.android.ui.barcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import java.io.Serializable

data class BarcodeFragmentArgs(
    val loan: PortfolioLoan
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BarcodeFragmentArgs {
            // The class loader must be set before reading, or the bundle may fail to unparcel
            // PortfolioLoan.
            bundle.classLoader = BarcodeFragmentArgs::class.java.classLoader
            val loan: PortfolioLoan?
            if (bundle.containsKey("loan")) {
                // PortfolioLoan is checked by reflection at runtime, so a type that implements
                // neither interface fails here rather than at compile time.
                if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java) ||
                    Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)
                ) {
                    // The cast is nullable so that a stored null is caught by the check below; a
                    // wrong type throws ClassCastException instead.
                    loan = bundle.get("loan") as PortfolioLoan?
                    if (loan == null) {
                        throw IllegalArgumentException("Argument \"loan\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PortfolioLoan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loan\" is missing and does not have an android:defaultValue")
            }
            return BarcodeFragmentArgs(loan)
        }
    }
}
