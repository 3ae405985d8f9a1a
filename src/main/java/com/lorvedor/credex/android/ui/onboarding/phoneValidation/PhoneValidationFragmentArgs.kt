/*
 * Rebuilds the phone validation screen's navigation arguments from a Bundle. fromBundle reads the
 * single otpValidationReason entry and wraps it in the data class, and it falls back to
 * REASON_REGISTER when the key is absent.
 */
package com.lorvedor.credex.android.ui.onboarding.phoneValidation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class PhoneValidationFragmentArgs(
    val otpValidationReason: OtpValidationReason = OtpValidationReason.REASON_REGISTER
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION", "CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneValidationFragmentArgs {
            // Setting the class loader first lets the bundle resolve the stored enum or parcelable
            // class when the value is read.
            bundle.classLoader = PhoneValidationFragmentArgs::class.java.classLoader
            val __otpValidationReason : OtpValidationReason
            if (bundle.containsKey("otpValidationReason")) {
                if (Parcelable::class.java.isAssignableFrom(OtpValidationReason::class.java) ||
                    Serializable::class.java.isAssignableFrom(OtpValidationReason::class.java)) {
                    // A key that is present but holds null is rejected, not defaulted.
                    __otpValidationReason = bundle.get("otpValidationReason") as OtpValidationReason?
                            ?: throw IllegalArgumentException(
                                    "Argument \"otpValidationReason\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(OtpValidationReason::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only a missing key takes the default, which matches the constructor's default
                // value.
                __otpValidationReason = OtpValidationReason.REASON_REGISTER
            }
            return PhoneValidationFragmentArgs(__otpValidationReason)
        }
    }
}
