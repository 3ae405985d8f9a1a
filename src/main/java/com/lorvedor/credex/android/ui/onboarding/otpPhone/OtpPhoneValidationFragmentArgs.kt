/*
 * Rebuilds the fragment's navigation arguments from a Bundle: a required phone number and an
 * optional validation reason that defaults to REASON_REGISTER. fromBundle checks each key and
 * throws IllegalArgumentException for a missing or null required value, so a bad bundle fails when
 * it is read rather than producing partly filled arguments.
 */
package com.lorvedor.credex.android.ui.onboarding.otpPhone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.OtpValidationReason
import java.io.Serializable

data class OtpPhoneValidationFragmentArgs(
    val phoneNo: String,
    val otpValidationReason: OtpValidationReason = OtpValidationReason.REASON_REGISTER
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpPhoneValidationFragmentArgs {
            // Set before reading so the Bundle can unmarshal the app's own types such as
            // OtpValidationReason.
            bundle.classLoader = OtpPhoneValidationFragmentArgs::class.java.classLoader
            val __phoneNo : String
            if (bundle.containsKey("phoneNo")) {
                __phoneNo = bundle.getString("phoneNo") ?: throw IllegalArgumentException("Argument \"phoneNo\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"phoneNo\" is missing and does not have an android:defaultValue")
            }
            val __otpValidationReason : OtpValidationReason
            // Example: a bundle holding only phoneNo yields args with that number and
            // REASON_REGISTER, while a key that is present with a null value throws instead of
            // falling back.
            if (bundle.containsKey("otpValidationReason")) {
                if (Parcelable::class.java.isAssignableFrom(OtpValidationReason::class.java) ||
                        Serializable::class.java.isAssignableFrom(OtpValidationReason::class.java)) {
                    __otpValidationReason = bundle.get("otpValidationReason") as OtpValidationReason? ?: throw IllegalArgumentException("Argument \"otpValidationReason\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(OtpValidationReason::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __otpValidationReason = OtpValidationReason.REASON_REGISTER
            }
            return OtpPhoneValidationFragmentArgs(__phoneNo, __otpValidationReason)
        }
    }
}
