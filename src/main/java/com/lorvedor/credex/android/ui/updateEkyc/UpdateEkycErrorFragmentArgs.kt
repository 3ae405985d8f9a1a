/*
 * Reads the error screen's nullable title and subtitle from a navigation Bundle through
 * fromBundle.
 */
package com.lorvedor.credex.android.ui.updateEkyc

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpdateEkycErrorFragmentArgs(
    val title: String?,
    val subtitle: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateEkycErrorFragmentArgs {
            // Sets the class loader before any values are read from the bundle.
            bundle.classLoader = UpdateEkycErrorFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
              throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __subtitle : String?
            if (bundle.containsKey("subtitle")) {
                __subtitle = bundle.getString("subtitle")
            } else {
              throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }
            return UpdateEkycErrorFragmentArgs(__title, __subtitle)
        }
    }
}
