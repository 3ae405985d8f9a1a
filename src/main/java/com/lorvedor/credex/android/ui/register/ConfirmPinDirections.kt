/*
 * Builds the two navigation actions that leave the confirm-PIN screen. One is an argument-free
 * action to biometrics enrolment, and the other is a cancel-flow dialog passed straight through to
 * the shared message dialog action.
 */
package com.lorvedor.credex.android.ui.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R

class ConfirmPinDirections {

    companion object {
        fun toBiometricsEnrolment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_confirmPinFragment_to_biometricsEnrolment)

        fun cancelFlowDialog(title: String, subtitle: String, positiveButtonText: String, negativeButtonText: String?, resultKey: String): NavDirections =
            MessageDialogDirections.actionToMessageDialog(title, subtitle, positiveButtonText, negativeButtonText, resultKey)
    }
}
