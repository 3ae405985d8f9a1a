/*
 * Holds the single optional flag of the eKYC verification screen and reads it from a Bundle. The
 * flag defaults to false when the key is absent, so fromBundle never throws.
 */
package com.lorvedor.credex.android.ui.register

import android.os.Bundle
import androidx.navigation.NavArgs

class RegisterEkycVerificationFragmentArgs(
    val isUpdateEkyc: Boolean = false
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterEkycVerificationFragmentArgs) return false

        if (isUpdateEkyc != other.isUpdateEkyc) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 1 for true and 0 for false, consistent with equals comparing only this flag.
        var result = if (isUpdateEkyc) 1 else 0
        return result
    }

    override fun toString(): String {
        return "RegisterEkycVerificationFragmentArgs(isUpdateEkyc=$isUpdateEkyc)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterEkycVerificationFragmentArgs {
            bundle.classLoader = RegisterEkycVerificationFragmentArgs::class.java.classLoader

            val isUpdateEkyc: Boolean
            // A bundle without the key and a bundle holding false yield equal args.
            if (bundle.containsKey("isUpdateEkyc")) {
                isUpdateEkyc = bundle.getBoolean("isUpdateEkyc")
            } else {
                isUpdateEkyc = false
            }
            return RegisterEkycVerificationFragmentArgs(isUpdateEkyc)
        }
    }
}
