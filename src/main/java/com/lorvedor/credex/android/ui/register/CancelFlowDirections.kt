/*
 * Exposes a cancel-flow action that forwards its five arguments unchanged to the shared message
 * dialog action; negativeButtonText may be null.
 */
package com.lorvedor.credex.android.ui.register

import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections

class CancelFlowDirections {

    companion object {
        fun cancelFlow(title: String, subtitle: String, positiveButtonText: String, negativeButtonText: String?, resultKey: String): NavDirections =
            MessageDialogDirections.actionToMessageDialog(title, subtitle, positiveButtonText, negativeButtonText, resultKey)
    }
}
