/*
 * Builds navigation directions to the shared message dialog for the email OTP screen, forwarding
 * the title, subtitle, button texts and result key unchanged.
 */
package com.lorvedor.credex.android.ui.onboarding.otpEmail

import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections

class OtpEmailDialogs {

    companion object {

        /**
         * Only negativeButtonText may be null, and a null is forwarded as null; every other
         * argument is required.
         */
        fun createDialog(
                title: String,
                subtitle: String,
                positiveButtonText: String,
                negativeButtonText: String?,
                resultKey: String
        ): NavDirections = MessageDialogDirections.actionToMessageDialog(
                title = title,
                subtitle = subtitle,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                resultKey = resultKey
        )
    }
}
