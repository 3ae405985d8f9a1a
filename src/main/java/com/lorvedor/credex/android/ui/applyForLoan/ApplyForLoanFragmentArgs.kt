/*
 * Rebuilds the apply-for-loan screen's arguments from a Bundle and fails fast if any of the three
 * keys is absent. The url and merchant keys must exist but may hold null values. The loanType key
 * must exist and hold a non-null value, so the data class can keep it non-nullable.
 */
package com.lorvedor.credex.android.ui.applyForLoan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import java.io.Serializable

data class ApplyForLoanFragmentArgs(
    val url: String?,
    val merchant: String?,
    val loanType: LoanType
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ApplyForLoanFragmentArgs {
            // Set the class loader before any read so that a parcelled LoanType can be unparcelled
            // with the app's classes.
            bundle.classLoader = ApplyForLoanFragmentArgs::class.java.classLoader
            val url: String?
            if (bundle.containsKey("url")) {
                // A key that is present but holds null gives a null url, which is accepted.
                url = bundle.getString("url")
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val merchant: String?
            if (bundle.containsKey("merchant")) {
                merchant = bundle.getString("merchant")
            } else {
                throw IllegalArgumentException("Required argument \"merchant\" is missing and does not have an android:defaultValue")
            }
            val loanType: LoanType?
            if (bundle.containsKey("loanType")) {
                // This is a runtime reflection check: if LoanType is neither Parcelable nor
                // Serializable, the code throws even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(LoanType::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoanType::class.java)
                ) {
                    // bundle.get returns Any?, and the nullable cast lets a stored null reach the
                    // check below; a value of another type throws ClassCastException here.
                    loanType = bundle.get("loanType") as LoanType?
                    if (loanType == null) {
                        throw IllegalArgumentException("Argument \"loanType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(LoanType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loanType\" is missing and does not have an android:defaultValue")
            }
            return ApplyForLoanFragmentArgs(url, merchant, loanType)
        }
    }
}
