/*
 * Holds the old and new PIN passed to the confirmation screen as navigation arguments. fromBundle
 * rebuilds them from a Bundle and throws IllegalArgumentException if either key is absent or maps
 * to null, so a built instance always has two non-null strings.
 */
package com.lorvedor.credex.android.ui.changePIN.changePINConfirmation

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangePINConfirmationFragmentArgs(
  val oldPin: String,
  val newPin: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChangePINConfirmationFragmentArgs {
      // Points the bundle at this class's loader before any value is read from it.
      bundle.classLoader = ChangePINConfirmationFragmentArgs::class.java.classLoader
      val __oldPin : String?
      if (bundle.containsKey("oldPin")) {
        __oldPin = bundle.getString("oldPin")
        if (__oldPin == null) {
          throw IllegalArgumentException("Argument \"oldPin\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default to fall back on, so a missing key is treated the same as a null
        // value.
        throw IllegalArgumentException("Required argument \"oldPin\" is missing and does not have an android:defaultValue")
      }
      val __newPin : String?
      if (bundle.containsKey("newPin")) {
        __newPin = bundle.getString("newPin")
        if (__newPin == null) {
          throw IllegalArgumentException("Argument \"newPin\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"newPin\" is missing and does not have an android:defaultValue")
      }
      return ChangePINConfirmationFragmentArgs(__oldPin, __newPin)
    }
  }
}
