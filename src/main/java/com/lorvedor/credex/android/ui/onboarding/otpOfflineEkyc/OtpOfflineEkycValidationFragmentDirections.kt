/*
 * Builds the navigation actions that leave the OTP validation screen. One goes to the
 * account-created destination and carries an account type and an update flag. The other passes the
 * dialog texts and result key unchanged to MessageDialogDirections. The private action class packs
 * its fields into a new Bundle each time arguments is read.
 */
package com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.ui.register.RegisteredAccountType
import java.io.Serializable

class OtpOfflineEkycValidationFragmentDirections private constructor() {

    companion object {

        fun actionToAccountCreated(
            type: RegisteredAccountType,
            isUpdateEkyc: Boolean
        ): NavDirections = ActionOtpOfflineEkycValidationFragmentToAccountCreated(type, isUpdateEkyc)

        fun actionToMessageDialog(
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
    }

    /**
     * The defaults Success and false apply only when the class is built without arguments, because
     * actionToAccountCreated always passes both values.
     */
    private data class ActionOtpOfflineEkycValidationFragmentToAccountCreated(
        val type: RegisteredAccountType = RegisteredAccountType.Success,
        val isUpdateEkyc: Boolean = false
    ) : NavDirections {
        /**
         * Resolves to the graph action id, so navigating with this object follows that edge of the
         * navigation graph.
         */
        override val actionId: Int
            get() = R.id.action_otpOfflineEkycValidationFragment_to_accountCreated

        override val arguments: Bundle
            get() {
            val bundle = Bundle()
            // The type is stored as a Parcelable when RegisteredAccountType implements it, or
            // otherwise as a Serializable. If it implements neither, no "type" entry is written
            // and only isUpdateEkyc goes into the Bundle.
            if (Parcelable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
                bundle.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
                bundle.putSerializable("type", this.type as Serializable)
            }
            bundle.putBoolean("isUpdateEkyc", this.isUpdateEkyc)

            return bundle
        }
    }
}
