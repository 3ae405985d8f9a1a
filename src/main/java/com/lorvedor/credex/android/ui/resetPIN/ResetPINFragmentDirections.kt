/*
 * Builds the navigation action from PIN entry to confirmation. It packs the entered pin and the
 * temporary PIN into a Bundle under "pin" and "temporarilyPin". The private constructor leaves the
 * companion factory as the only entry point.
 */
package com.lorvedor.credex.android.ui.resetPIN

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R

class ResetPINFragmentDirections private constructor() {
  private data class ActionResetPINToResetPINConfirmationFragment(
    public val pin: String,
    public val temporarilyPin: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_resetPIN_to_resetPINConfirmationFragment

    /**
     * A fresh Bundle is built on every read.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("pin", this.pin)
      result.putString("temporarilyPin", this.temporarilyPin)
      return result
    }
  }

  companion object {
    fun actionResetPINToResetPINConfirmationFragment(pin: String, temporarilyPin: String):
        NavDirections = ActionResetPINToResetPINConfirmationFragment(pin, temporarilyPin)
  }
}
