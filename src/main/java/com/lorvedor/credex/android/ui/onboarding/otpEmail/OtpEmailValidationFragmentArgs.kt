/*
 * Rebuilds the email OTP screen's navigation arguments from a Bundle. Email must be present and
 * non-null, and reason falls back to a default when its key is absent.
 */
package com.lorvedor.credex.android.ui.onboarding.otpEmail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class OtpEmailValidationFragmentArgs(val email: String, val reason: OtpEmailReason): NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpEmailValidationFragmentArgs {
            // Sets the class loader so that custom types stored in the bundle can be read back.
            bundle.classLoader = OtpEmailValidationFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("email")) {
                throw IllegalArgumentException("Required argument \"email\" is missing and does" +
                        " not have an android:defaultValue")
            }
            // A key that exists but holds null is rejected here, separately from the missing-key
            // case above.
            val email = bundle.getString("email")
                    ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            val reason: OtpEmailReason
            // A missing reason key yields Onboarding, but a key that is present with a null value
            // throws below.
            if (!bundle.containsKey("reason")) {
                reason = OtpEmailReason.Onboarding
            } else {
                // The stored reason is only read when its type is Parcelable or Serializable;
                // otherwise an UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(OtpEmailReason::class.java) ||
                        Serializable::class.java.isAssignableFrom(OtpEmailReason::class.java)) {
                    reason = bundle.get("reason") as OtpEmailReason?
                            ?: throw IllegalArgumentException("Argument \"reason\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(OtpEmailReason::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return OtpEmailValidationFragmentArgs(
                    email, reason
            )
        }
    }
}
