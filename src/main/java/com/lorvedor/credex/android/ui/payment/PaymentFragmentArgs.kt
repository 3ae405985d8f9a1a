/*
 * Rebuilds the payment screen's required loan argument from a navigation Bundle and wraps it in a
 * value object whose equality, hash and text form depend only on that loan. fromBundle fails with
 * an exception instead of returning an object without a loan.
 */
package com.lorvedor.credex.android.ui.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import java.io.Serializable

class PaymentFragmentArgs(
    val loan: PortfolioLoan
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PaymentFragmentArgs

        return loan == other.loan
    }

    override fun hashCode(): Int {
        return loan.hashCode()
    }

    override fun toString(): String {
        return "PaymentFragmentArgs(loan=$loan)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
            // The class loader is set before reading so that a parcelled or serialized
            // PortfolioLoan can be recreated with the app's classes.
            bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
            val __key = "loan"
            // A missing key and a key holding null are rejected separately, with different
            // messages. The type check in between throws if PortfolioLoan is neither Parcelable
            // nor Serializable.
            val loan : PortfolioLoan = if (!bundle.containsKey(__key)) {
                throw IllegalArgumentException("Required argument \"loan\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(PortfolioLoan::class.java) ||
                    Serializable::class.java.isAssignableFrom(PortfolioLoan::class.java)) {
                    bundle.get(__key) as PortfolioLoan?
                } else {
                    throw  UnsupportedOperationException(PortfolioLoan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
                ?: throw  IllegalArgumentException("Argument \"loan\" is marked as non-null but was passed a null value.")
            return PaymentFragmentArgs(loan)
        }
    }
}
