/*
 * Holds the terms screen's navigation argument and rebuilds it from a Bundle, using
 * TERMS_AND_CONDITIONS when the "type" key is absent.
 */
package com.lorvedor.credex.android.ui.terms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class TermsFragmentArgs(
    val type: TermsType = TermsType.TERMS_AND_CONDITIONS
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsFragmentArgs {
            // Lets the Bundle unmarshal values with this app's classes.
            bundle.classLoader = TermsFragmentArgs::class.java.classLoader
            val __type: TermsType
            if (bundle.containsKey("type")) {
                // Kotlin enums are Serializable, so this check passes for TermsType.
                if (Parcelable::class.java.isAssignableFrom(TermsType::class.java) || Serializable::class.java.isAssignableFrom(
                        TermsType::class.java,
                    )
                ) {
                    // A present key holding null throws instead of using the default.
                    __type = bundle.get("type") as TermsType?
                        ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        TermsType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __type = TermsType.TERMS_AND_CONDITIONS
            }
            return TermsFragmentArgs(__type)
        }
    }
}
