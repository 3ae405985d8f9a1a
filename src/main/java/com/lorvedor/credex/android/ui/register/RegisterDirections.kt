/*
 * Builds navigation actions from the set-PIN screen. toConfirmPin wraps the PIN in a private
 * action whose bundle the confirm-PIN args class reads back, and cancelFlowDialog forwards to the
 * shared message dialog.
 */
package com.lorvedor.credex.android.ui.register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R

class RegisterDirections private constructor() {
    companion object {
        fun toConfirmPin(pin: String): NavDirections =
            ActionSetPinFragmentToConfirmPinFragment(pin)

        fun cancelFlowDialog(title: String, subtitle: String, positiveButtonText: String, negativeButtonText: String?, resultKey: String): NavDirections =
            MessageDialogDirections.actionToMessageDialog(title, subtitle, positiveButtonText, negativeButtonText, resultKey)
    }

    private data class ActionSetPinFragmentToConfirmPinFragment(private val pin: String) : NavDirections {

        override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putString("pin", this.pin)
            return result
        }

        override val actionId: Int
            get() = R.id.action_setPinFragment_to_confirmPinFragment
    }
}
