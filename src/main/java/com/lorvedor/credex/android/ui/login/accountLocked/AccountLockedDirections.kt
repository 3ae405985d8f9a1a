/*
 * Builds the navigation action from the account-locked screen to the email OTP validation screen,
 * carrying the email and an OtpEmailReason as arguments. Both classes have private constructors,
 * so callers get a NavDirections only from toOtpEmailValidation.
 */
package com.lorvedor.credex.android.ui.login.accountLocked

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailReason
import java.io.Serializable

class AccountLockedDirections private constructor() {
    private data class ActionAccountLockedToOtpEmailValidation(
        private val email: String,
        private val reason: OtpEmailReason,
    ) : NavDirections {
        override val actionId: Int = R.id.action_accountLocked_to_otpEmailValidation

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                // The reason goes under the "reason" key as a Parcelable when OtpEmailReason
                // implements Parcelable, otherwise as a Serializable. If it implements neither,
                // the bundle holds only the email.
                if (Parcelable::class.java.isAssignableFrom(OtpEmailReason::class.java)) {
                    result.putParcelable("reason", this.reason as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OtpEmailReason::class.java)
                ) {
                    result.putSerializable("reason", this.reason as Serializable)
                }
                return result
            }
    }

    companion object {
        /**
         * Its actionId must match an action in the navigation graph that starts from the current
         * destination.
         */
        fun toOtpEmailValidation(email: String, reason: OtpEmailReason):
                NavDirections = ActionAccountLockedToOtpEmailValidation(email, reason)
    }
}
