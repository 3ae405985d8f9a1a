/*
 * Holds the single required text argument for the check-email screen and rebuilds it from a
 * Bundle, rejecting a missing key or a null value with IllegalArgumentException.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail.checkEmail

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckEmailFragmentArgs(
    val text: String

) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckEmailFragmentArgs {
            // Sets the bundle's class loader to this class's own loader before any value is read.
            bundle.setClassLoader(CheckEmailFragmentArgs::class.java.classLoader)
            val __text : String?
            if (bundle.containsKey("text")) {
                __text = bundle.getString("text")
                // A key that is present but holds null still fails, because text is non-null.
                if (__text == null) {
                    throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue")
            }
            return CheckEmailFragmentArgs(__text)
        }
    }
}
