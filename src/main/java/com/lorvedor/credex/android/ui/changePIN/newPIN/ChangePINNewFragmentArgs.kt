/*
 * Typed holder for the single required "oldPin" navigation argument, rebuilt from a Bundle by
 * fromBundle.
 */
package com.lorvedor.credex.android.ui.changePIN.newPIN

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangePINNewFragmentArgs(
    val oldPin: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePINNewFragmentArgs {
            bundle.classLoader = ChangePINNewFragmentArgs::class.java.classLoader
            // getString returns null both for a missing key and for a stored null. Checking the
            // key first lets each case throw its own IllegalArgumentException instead of building
            // args without a PIN.
            if (bundle.containsKey("oldPin")) {
                val oldPin = bundle.getString("oldPin")
                if (oldPin == null) {
                    throw java.lang.IllegalArgumentException(
                        "Argument \"oldPin\" is marked as " +
                                "non-null but was passed a null value."
                    )
                } else {
                    return ChangePINNewFragmentArgs(oldPin)
                }
            } else {
                throw java.lang.IllegalArgumentException(
                    "Required argument \"oldPin\" is " +
                            "missing and does not have an android:defaultValue"
                )
            }
        }
    }
}
