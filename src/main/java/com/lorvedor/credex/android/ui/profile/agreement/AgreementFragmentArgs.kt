/*
 * Rebuilds the agreement screen's navigation arguments from a Bundle. When the type key is
 * missing, it falls back to terms and conditions.
 */
package com.lorvedor.credex.android.ui.profile.agreement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.ui.terms.TermsType
import java.io.Serializable

data class AgreementFragmentArgs(
    val type: TermsType = TermsType.TERMS_AND_CONDITIONS,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AgreementFragmentArgs {
            // Setting the class loader lets the bundle unpack the stored TermsType using this
            // app's classes.
            bundle.setClassLoader(AgreementFragmentArgs::class.java.classLoader)
            val type: TermsType?
            if (bundle.containsKey("type")) {
                // This check throws before any read if TermsType could not have been stored in a
                // bundle at all.
                if (!Parcelable::class.java.isAssignableFrom(TermsType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TermsType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        TermsType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected with an exception rather than
                // defaulted, unlike a missing key.
                type = bundle.get("type") as TermsType?
                if (type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                type = TermsType.TERMS_AND_CONDITIONS
            }
            return AgreementFragmentArgs(type)
        }
    }
}
