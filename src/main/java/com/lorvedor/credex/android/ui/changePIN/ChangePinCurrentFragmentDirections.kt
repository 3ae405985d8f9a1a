/*
 * Builds the navigation action from the current-PIN screen to the new-PIN screen, carrying the old
 * PIN as its only argument. The private constructor leaves actionChangePinNew as the only way to
 * obtain the action.
 */
package com.lorvedor.credex.android.ui.changePIN

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R

class ChangePinCurrentFragmentDirections private constructor() {
  companion object {
    fun actionChangePinNew(oldPin: String): NavDirections =
        ActionChangePinCurrentFragmentChangePinNewFragment(oldPin)

    private class ActionChangePinCurrentFragmentChangePinNewFragment(
      private val oldPin: String
    ) : NavDirections {
      // Each read builds a new Bundle, with the PIN stored under the key oldPin for the
      // destination to read back.
      override val arguments: Bundle get() {
        val result = Bundle()
          result.putString("oldPin", this.oldPin)
        return result
      }

      override val actionId: Int get() =
          R.id.action_changePinCurrentFragment_changePinNewFragment

      // Two actions are equal when their oldPin strings match, which agrees with hashCode below.
      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is ActionChangePinCurrentFragmentChangePinNewFragment) return false
        if (oldPin != other.oldPin) return false
        return true
      }

      override fun hashCode(): Int = oldPin.hashCode()

      override fun toString(): String =
          "ActionChangePinCurrentFragmentChangePinNewFragment(oldPin=${oldPin})"
    }
  }
}
