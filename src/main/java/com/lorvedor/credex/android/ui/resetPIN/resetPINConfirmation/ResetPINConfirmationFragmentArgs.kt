/*
 * Holds the two string navigation arguments for the PIN confirmation screen, pin and
 * temporarilyPin, and rebuilds them from a Bundle. fromBundle reads each key in turn. It throws
 * IllegalArgumentException when a key is absent or holds null, so any returned instance has both
 * strings non-null.
 */
package com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResetPINConfirmationFragmentArgs(
    val pin: String,
    val temporarilyPin: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPINConfirmationFragmentArgs {
            // Sets the bundle's class loader to this class's own loader before any value is read
            // from it.
            bundle.classLoader = ResetPINConfirmationFragmentArgs::class.java.classLoader
            val __pin : String
            // A missing key and a key mapped to null are reported with different messages.
            if (bundle.containsKey("pin")) {
                __pin = bundle.getString("pin") ?: throw
                IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
            }
            val __temporarilyPin : String
            if (bundle.containsKey("temporarilyPin")) {
                __temporarilyPin = bundle.getString("temporarilyPin") ?: throw
                IllegalArgumentException("Argument \"temporarilyPin\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"temporarilyPin\" is missing and does not have an android:defaultValue")
            }
            return ResetPINConfirmationFragmentArgs(__pin, __temporarilyPin)
        }
    }
}
