/*
 * Holds the PIN handed from the set-PIN screen to the confirm-PIN screen. It rebuilds that PIN
 * from a Bundle under the key "pin", which RegisterDirections writes.
 */
package com.lorvedor.credex.android.ui.register

import android.os.Bundle
import androidx.navigation.NavArgs

class RegisterConfirmPinCodeFragmentArgs(
    val pin: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterConfirmPinCodeFragmentArgs) return false

        if (pin != other.pin) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal pins give equal hashes, which matches equals comparing only pin.
        var result = pin.hashCode()
        return result
    }

    override fun toString(): String {
        return "RegisterConfirmPinCodeFragmentArgs(pin=$pin)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterConfirmPinCodeFragmentArgs {
            bundle.classLoader = RegisterConfirmPinCodeFragmentArgs::class.java.classLoader

            val pin: String?
            if (bundle.containsKey("pin")) {
                pin = bundle.getString("pin")
                if (pin == null) {
                    throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
            }
            return RegisterConfirmPinCodeFragmentArgs(pin)
        }
    }
}
