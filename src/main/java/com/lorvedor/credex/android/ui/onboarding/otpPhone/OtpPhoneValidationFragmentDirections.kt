/*
 * Exposes this screen's navigation action to the message dialog by forwarding all five arguments,
 * in the same order, to MessageDialogDirections; the private constructor leaves only the companion
 * function usable.
 */
package com.lorvedor.credex.android.ui.onboarding.otpPhone

import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections

class OtpPhoneValidationFragmentDirections private constructor() {
    companion object {
        fun actionToMessageDialog(
            title: String,
            subtitle: String,
            positiveButtonText: String,
            negativeButtonText: String?,
            resultKey: String
        ): NavDirections = MessageDialogDirections.actionToMessageDialog(title,subtitle,positiveButtonText,negativeButtonText,resultKey)
    }
}
