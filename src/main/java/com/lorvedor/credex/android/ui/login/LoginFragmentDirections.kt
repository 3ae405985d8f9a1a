/*
 * Builds the NavDirections objects that the login and PIN screens hand to the navigation
 * controller, each pairing one navigation action id with an argument Bundle. The companion
 * functions are the entry points: most wrap their parameters in a private data class whose
 * actionId and arguments getters the navigation library reads when navigating. Arguments go under
 * fixed string keys that the destination screens read back, so a key renamed here must be renamed
 * there too. Enum and model arguments are stored as Parcelable or Serializable, chosen at runtime
 * by checking which interface their class implements.
 */
package com.lorvedor.credex.android.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.gallaza.GallazaResultResponse
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.OtpValidationReason
import com.lorvedor.credex.android.ui.register.RegisteredAccountType
import java.io.Serializable

class LoginFragmentDirections {
    companion object {
        /**
         * Delegates to MessageDialogDirections, so the action id and the argument keys come from
         * that class rather than from this one.
         */
        fun actionToDialog(
            title: String,
            subtitle: String,
            positiveButtonText: String,
            negativeButtonText: String?,
            resultKey: String
        ): NavDirections = MessageDialogDirections.actionToMessageDialog(
            title,
            subtitle,
            positiveButtonText,
            negativeButtonText,
            resultKey
        )

        /**
         * Called with no arguments, this yields the Success type with isUpdateEkyc false.
         */
        fun actionLoginPinFragmentToAccountCreated(
            type: RegisteredAccountType = RegisteredAccountType.Success,
            isUpdateEkyc: Boolean = false
        ): NavDirections =
            ActionLoginPinFragmentToAccountCreated(type, isUpdateEkyc)

        fun actionLoginToPhoneValidationFragment(otpValidationReason: OtpValidationReason = OtpValidationReason.REASON_REGISTER): NavDirections =
            ActionLoginToPhoneValidationFragment(otpValidationReason)

        fun actionLoginPinFragmentToDataValidation(
            gallazaResponse: GallazaResultResponse?,
            isUpdateEkyc: Boolean
        ): NavDirections =
            ActionLoginPinFragmentToDataValidation(gallazaResponse, isUpdateEkyc)

        fun actionLoginPinFragmentToEkycVerification(isUpdateEkyc: Boolean = false): NavDirections =
            ActionLoginPinFragmentToEkycVerification(isUpdateEkyc)

        /**
         * This action takes no arguments, so ActionOnlyNavDirections is used, and its arguments
         * Bundle is empty.
         */
        fun actionLoginPinFragmentToBiometricsEnrolment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginPinFragment_to_biometricsEnrolment)

        fun actionLoginPinFragmentToAccountBlocked(
            title: String?,
            subtitle: String?
        ): NavDirections =
            ActionLoginPinFragmentToAccountBlocked(title, subtitle)
    }

    /**
     * As a data class, two instances with the same type and flag compare equal.
     */
    private data class ActionLoginPinFragmentToAccountCreated(
        val type: RegisteredAccountType = RegisteredAccountType.Success,
        val isUpdateEkyc: Boolean = false
    ) :
        NavDirections {
        override val actionId: Int
            get() = R.id.action_loginPinFragment_to_accountCreated

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the class, not on the value. If RegisteredAccountType
                // implements neither interface, no "type" entry is written and no error is raised,
                // unlike in the data-validation action below.
                if (Parcelable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                }
                // isUpdateEkyc is written on every path, so the destination always finds this key.
                result.putBoolean("isUpdateEkyc", this.isUpdateEkyc)
                return result
            }
    }

    private data class ActionLoginToPhoneValidationFragment(
        val otpValidationReason: OtpValidationReason = OtpValidationReason.REASON_REGISTER
    ) :
        NavDirections {
        override val actionId: Int
            get() = R.id.action_login_to_phoneValidationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a class that implements both interfaces is
                // stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(OtpValidationReason::class.java)) {
                    result.putParcelable("otpValidationReason", this.otpValidationReason as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OtpValidationReason::class.java)) {
                    result.putSerializable("otpValidationReason", this.otpValidationReason as Serializable)
                }
                return result
            }
    }

    private data class ActionLoginPinFragmentToDataValidation(
        val gallazaResponse: GallazaResultResponse?,
        val isUpdateEkyc: Boolean
    ) :
        NavDirections {
        override val actionId: Int
            get() = R.id.action_loginPinFragment_to_data_validation

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null gallazaResponse is still stored under "gallazaResponse" as a null entry, so
                // the receiver sees the key present with a null value.
                if (Parcelable::class.java.isAssignableFrom(GallazaResultResponse::class.java)) {
                    result.putParcelable("gallazaResponse", this.gallazaResponse)
                } else if (Serializable::class.java.isAssignableFrom(GallazaResultResponse::class.java)) {
                    result.putSerializable("gallazaResponse", this.gallazaResponse as Serializable?)
                } else {
                    // This is reached only when GallazaResultResponse implements neither
                    // interface. The exception is thrown whenever arguments is read, not when the
                    // object is created.
                    throw UnsupportedOperationException(GallazaResultResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isUpdateEkyc", this.isUpdateEkyc)
                return result
            }
    }

    private data class ActionLoginPinFragmentToEkycVerification(
        val isUpdateEkyc: Boolean = false
    ) :
        NavDirections {
        override val actionId: Int
            get() = R.id.action_loginPinFragment_to_ekycVerification

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The flag is the only argument, so it is the only entry in the Bundle.
                result.putBoolean("isUpdateEkyc", this.isUpdateEkyc)
                return result
            }
    }

    private data class ActionLoginPinFragmentToAccountBlocked(
        val title: String?,
        val subtitle: String?
    ) :
        NavDirections {
        override val actionId: Int
            get() = R.id.action_loginPinFragment_to_accountBlocked

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putString accepts null, so a null title or subtitle is stored under its key as a
                // null entry rather than left out.
                result.putString("title", this.title)
                result.putString("subtitle", this.subtitle)
                return result
            }
    }
}
