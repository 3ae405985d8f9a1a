/*
 * Builds the NavDirections for the three exits from the delete-account screen. Two private data
 * classes each carry an action id and pack their fields into a Bundle whenever arguments is read.
 * Callers can only reach them through the companion functions, which return the plain
 * NavDirections type. The dialog exit is handed to MessageDialogDirections. Bundle keys are the
 * field names, so renaming a field changes the key the destination reads.
 */
package com.lorvedor.credex.android.ui.deleteaccountwithsamecnp

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.OtpValidationReason
import com.lorvedor.credex.android.ui.register.RegisteredAccountType
import java.io.Serializable

class DeleteAccountWithSameCnpFragmentDirections {
    /**
     * The default of REASON_REGISTER applies only if the class is built without an argument;
     * actionToPhoneValidation always passes one in.
     */
    private data class ActionDeleteAccountWithSameCnpFragmentToPhoneValidationFragment(
        val otpValidationReason: OtpValidationReason = OtpValidationReason.REASON_REGISTER,
    ) : NavDirections {
        override val actionId: Int = R.id.action_deleteAccountWithSameCnpFragment_to_phoneValidationFragment
        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                // A new Bundle is built on each read of arguments, so no state carries over
                // between reads.
                val result = Bundle()
                // The type is checked at run time, and Parcelable is tried before Serializable; if
                // OtpValidationReason is neither, no value is stored under the key.
                if (Parcelable::class.java.isAssignableFrom(OtpValidationReason::class.java)) {
                    result.putParcelable("otpValidationReason", this.otpValidationReason as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OtpValidationReason::class.java)) {
                    result.putSerializable("otpValidationReason", this.otpValidationReason as
                            Serializable)
                }
                return result
            }
    }

    private data class ActionDeleteAccountWithSameCnpFragmentToAccountCreated(
        val type: RegisteredAccountType = RegisteredAccountType.Success,
        val isUpdateEkyc: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_deleteAccountWithSameCnpFragment_to_accountCreated
        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                // Same Parcelable-then-Serializable check as above; if RegisteredAccountType is
                // neither, only isUpdateEkyc ends up in the Bundle.
                if (Parcelable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                }
                // The Boolean is stored without a type check because Bundle has a direct putter
                // for it.
                result.putBoolean("isUpdateEkyc", this.isUpdateEkyc)
                return result
            }
    }

    companion object {
        /**
         * Unlike the data class, this function takes no defaults, so the caller must pass both
         * type and isUpdateEkyc.
         */
        fun actionToAccountCreated(
            type: RegisteredAccountType,
            isUpdateEkyc: Boolean,
        ): NavDirections = ActionDeleteAccountWithSameCnpFragmentToAccountCreated(type, isUpdateEkyc)

        fun actionToPhoneValidation(
            otpValidationReason: OtpValidationReason,
        ): NavDirections = ActionDeleteAccountWithSameCnpFragmentToPhoneValidationFragment(otpValidationReason)

        /**
         * The return type is inferred from MessageDialogDirections, and resultKey is passed
         * through unchanged so the dialog result can be matched later.
         */
        fun actionToDialog(
            title: String,
            subtitle: String,
            positiveButtonText: String,
            negativeButtonText: String?,
            resultKey: String
        ) = MessageDialogDirections.actionToMessageDialog(
            title = title,
            subtitle = subtitle,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            resultKey = resultKey
        )
    }
}
