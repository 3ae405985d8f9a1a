/*
 * Builds the navigation action from the new-PIN screen to the confirmation screen. The factory
 * wraps both PINs in a private NavDirections that holds a fixed action id and an argument bundle.
 */
package com.lorvedor.credex.android.ui.changePIN.newPIN

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R

class ChangePinNewFragmentDirections private constructor() {

    companion object {

        fun toChangePinConfirmationFragment(oldPin: String, newPin: String): NavDirections =
            ActionChangePinNewFragmentChangePinConfirmationFragment(
                oldPin,
                newPin
            )
    }

    private data class ActionChangePinNewFragmentChangePinConfirmationFragment constructor(
        val oldPin: String,
        val newPin: String
    ) : NavDirections {

        override val actionId: Int get() = R.id.action_changePinNewFragment_changePinConfirmationFragment

        /**
         * The getter creates a fresh Bundle on each access.
         */
        override val arguments: Bundle get() = Bundle().apply {
            // These keys have to match the argument names the confirmation destination reads.
            putString("oldPin", oldPin)
            putString("newPin", newPin)
        }
    }
}
