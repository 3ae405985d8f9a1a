/*
 * Builds the navigation action from email validation to OTP entry, packing the email and the
 * reason into the argument bundle that the destination reads.
 */
package com.lorvedor.credex.android.ui.onboarding.emailValidation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailReason
import java.io.Serializable

class EmailValidationFragmentDirections {
    /**
     * Because this is a data class, two actions with the same email and reason compare equal.
     */
    private data class ActionEmailValidationFragmentToOtpEmailValidation(
        val email: String,
        val reason: OtpEmailReason,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_emailValidationFragment_to_otpEmailValidation

        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                // Picks the bundle entry type by whichever interface OtpEmailReason implements,
                // checking Parcelable first. If it implements neither, no reason key is written at
                // all.
                if (Parcelable::class.java.isAssignableFrom(OtpEmailReason::class.java)) {
                    result.putParcelable("reason", this.reason as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OtpEmailReason::class.java)) {
                    result.putSerializable("reason", this.reason as Serializable)
                }
                return result
            }
    }

    companion object {
        fun toOtpEmailValidation(
            email: String,
            reason: OtpEmailReason,
        ): NavDirections = ActionEmailValidationFragmentToOtpEmailValidation(email, reason)
    }
}
