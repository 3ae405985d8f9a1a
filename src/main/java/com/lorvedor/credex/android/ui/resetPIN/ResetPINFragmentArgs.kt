/*
 * Rebuilds the reset screen's single argument from a Bundle. fromBundle accepts only a present,
 * non-null "temporarilyPin" string and otherwise throws IllegalArgumentException.
 */
package com.lorvedor.credex.android.ui.resetPIN

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResetPINFragmentArgs(
  val temporarilyPin: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ResetPINFragmentArgs {
      bundle.classLoader = ResetPINFragmentArgs::class.java.classLoader
      val __temporarilyPin : String?
      if (bundle.containsKey("temporarilyPin")) {
        __temporarilyPin = bundle.getString("temporarilyPin")
        // A key that is present but holds null is rejected just like a missing key.
        if (__temporarilyPin == null) {
          throw IllegalArgumentException("Argument \"temporarilyPin\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"temporarilyPin\" is missing and does not have an android:defaultValue")
      }
      return ResetPINFragmentArgs(__temporarilyPin)
    }
  }
}
