/*
 * Holds the two navigation arguments of the account-blocked screen and rebuilds them from a
 * Bundle. fromBundle demands that both keys be present, though either may map to null. Equality,
 * hashing and the text form all compare or print both values.
 */
package com.lorvedor.credex.android.ui.register

import android.os.Bundle
import androidx.navigation.NavArgs

class AccountBlockedFragmentArgs(
    val title: String?,
    val subtitle: String?
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountBlockedFragmentArgs) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccountBlockedFragmentArgs(title=$title, subtitle=$subtitle)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountBlockedFragmentArgs {
            // Sets the bundle's class loader to this class's own loader before any value is read
            // from it.
            bundle.classLoader = AccountBlockedFragmentArgs::class.java.classLoader

            val title: String?
            if (bundle.containsKey("title")) {
                // A key that is present but holds null passes, so title stays null; only a missing
                // key throws.
                title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val subtitle: String?
            if (bundle.containsKey("subtitle")) {
                subtitle = bundle.getString("subtitle")
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }
            return AccountBlockedFragmentArgs(title, subtitle)
        }
    }
}
