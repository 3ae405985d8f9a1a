/*
 * Reads the single required loan argument for RequestFragment out of a navigation Bundle. It fails
 * fast with an exception when the argument is missing, null, or of a type a Bundle cannot carry.
 */
package com.lorvedor.credex.android.ui.request.newRequest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import java.io.Serializable

data class RequestFragmentArgs(
    val loan: PortfolioLoan
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestFragmentArgs {
            // The class loader is set so that stored Parcelable values can be recreated with the
            // app's own classes.
            bundle.classLoader = RequestFragmentArgs::class.java.classLoader
            val __loan : PortfolioLoan?
            if (bundle.containsKey("loan")) {
                // The check looks at the PortfolioLoan type, not at the stored value. A stored
                // value of another type would fail the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java) ||
                        Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    __loan = bundle.get("loan") as PortfolioLoan?
                } else {
                    throw UnsupportedOperationException(PortfolioLoan::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected too, because the argument is
                // non-null.
                if (__loan == null) {
                    throw IllegalArgumentException("Argument \"loan\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loan\" is missing and does not have an android:defaultValue")
            }
            return RequestFragmentArgs(__loan)
        }
    }
}
