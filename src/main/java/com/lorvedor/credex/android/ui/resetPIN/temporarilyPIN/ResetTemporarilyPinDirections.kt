/*
 * Builds the navigation actions that lead out of the reset temporarily PIN screen. Each private
 * action class pairs a fixed action id from R.id with the arguments it packs into a Bundle, and
 * compares equal on its single argument. Callers reach these classes only through the companion
 * factory, which returns them typed as NavDirections. The message dialog action is built by
 * MessageDialogDirections instead.
 */
package com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.OtpValidationReason
import java.io.Serializable

class ResetTemporarilyPinDirections private constructor() {
    /**
     * The REASON_REGISTER default applies only when no reason is given, and the factory below
     * always passes one explicitly.
     */
    private class ActionToPhoneValidationFragment(
        private val otpValidationReason: OtpValidationReason = OtpValidationReason.REASON_REGISTER
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_resetTemporarilyPINFragment_to_phoneValidationFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The bundle type is chosen at runtime by testing whether OtpValidationReason
            // implements Parcelable, then Serializable. If it implements neither, the returned
            // bundle holds no entry.
            if (Parcelable::class.java.isAssignableFrom(OtpValidationReason::class.java)) {
                result.putParcelable("otpValidationReason", this.otpValidationReason as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OtpValidationReason::class.java)) {
                result.putSerializable("otpValidationReason",
                        this.otpValidationReason as Serializable
                )
            }

            return result
        }

        /**
         * Two actions are equal when their reasons match, even if they are different instances.
         */
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ResetTemporarilyPinDirections.ActionToPhoneValidationFragment) {
                return false
            }

            if (this.otpValidationReason != other.otpValidationReason) {
                return false
            }

            return true
        }

        /**
         * The hash comes only from the reason, so it stays consistent with equals.
         */
        override fun hashCode(): Int {
            val result = this.otpValidationReason.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionResetTemporarilyPINFragmentToPhoneValidationFragment(otpValidationReason=$otpValidationReason)"
        }
    }

    private class ActionToResetPINFragment(
        private val temporarilyPin: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_resetTemporarilyPIN_to_resetPINFragment

        /**
         * A new Bundle is built on every read of this property, so callers never share one
         * instance.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // Any screen reading this value must use the same "temporarilyPin" key string.
            result.putString("temporarilyPin", this.temporarilyPin)
            return result
        }

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ResetTemporarilyPinDirections.ActionToResetPINFragment) {
                return false
            }

            if (this.temporarilyPin != other.temporarilyPin) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            val result = this.temporarilyPin.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionResetTemporarilyPINToResetPINFragment(temporarilyPin=$temporarilyPin)"
        }
    }

    /**
     * Because the action classes are private, these functions are the only way code outside this
     * class can get the directions. All three return them as NavDirections.
     */
    companion object ActionsFactory {
        fun phoneValidationAction(otpValidationReason: OtpValidationReason): NavDirections =
                ActionToPhoneValidationFragment(otpValidationReason)

        fun resetPinAction(temporarilyPin: String): NavDirections =
                ActionToResetPINFragment(temporarilyPin)

        /**
         * A null negativeButtonText is forwarded unchanged, and resultKey is passed through to the
         * dialog untouched.
         */
        fun messageDialogAction(title: String, subtitle: String, positiveButtonText: String,
                                negativeButtonText: String?, resultKey: String): NavDirections =
                MessageDialogDirections.actionToMessageDialog(title, subtitle, positiveButtonText,
                        negativeButtonText, resultKey)
    }

}
