/*
 * Holds the single loan argument a screen receives and rebuilds it from a Bundle. fromBundle
 * requires the "loan" key to be present and non-null, and throws IllegalArgumentException if it is
 * not. Equality, hash and text form all depend only on that loan.
 */
package com.lorvedor.credex.android.ui.request

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import java.io.Serializable

class RequestsListFragmentArgs(
    public val loan: PortfolioLoan
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestsListFragmentArgs) return false
        if (loan != other.loan) return false
        return true
    }

    override fun hashCode(): Int = loan.hashCode()

    override fun toString(): String = "RequestsListFragmentArgs(loan=${loan})"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): RequestsListFragmentArgs {
            // The class loader is set before reading so that a parceled loan can be unmarshalled
            // with this app's classes.
            bundle.setClassLoader(RequestsListFragmentArgs::class.java.classLoader)
            val __loan : PortfolioLoan?
            if (bundle.containsKey("loan")) {
                // The loan is accepted only if its type is Parcelable or Serializable. In either
                // case it is read back with a plain get and then cast.
                if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java) ||
                            Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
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
            return RequestsListFragmentArgs(__loan)
        }
    }
}
