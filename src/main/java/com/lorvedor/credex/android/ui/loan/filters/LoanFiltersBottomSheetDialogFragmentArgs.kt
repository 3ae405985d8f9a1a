/*
 * Holds the two required arguments of the filter sheet and rebuilds them from a navigation Bundle.
 * fromBundle reads "availableFilters" and "selectedFilters" as Parcelable arrays and casts each
 * element to LoanType. It throws IllegalArgumentException when either key is missing or holds
 * null, since neither argument has a default.
 */
package com.lorvedor.credex.android.ui.loan.filters

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.common.models.portfolio.LoanType

data class LoanFiltersBottomSheetDialogFragmentArgs(
    val availableFilters: Array<LoanType>,
    val selectedFilters: Array<LoanType>
) : NavArgs {

    companion object {
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun fromBundle(bundle: Bundle): LoanFiltersBottomSheetDialogFragmentArgs {
            // The class loader is set so the Bundle can unmarshal the LoanType elements when the
            // arrays are read.
            bundle.classLoader = LoanFiltersBottomSheetDialogFragmentArgs::class.java.classLoader
            val __availableFilters: Array<LoanType>
            if (bundle.containsKey("availableFilters")) {
                // An empty array passes and yields an empty array. An element that is not a
                // LoanType fails the cast with ClassCastException rather than
                // IllegalArgumentException.
                @Suppress("UNCHECKED_CAST")
                val bundleAvailableFilters =
                    bundle.getParcelableArray("availableFilters")
                        ?.map { it as LoanType }
                        ?.toTypedArray()
                        ?: throw IllegalArgumentException("Argument \"availableFilters\" is marked as non-null but was passed a null value.")
                __availableFilters = bundleAvailableFilters
            } else {
                throw IllegalArgumentException("Required argument \"availableFilters\" is missing and does not have an android:defaultValue")
            }
            val __selectedFilters: Array<LoanType>
            if (bundle.containsKey("selectedFilters")) {
                @Suppress("UNCHECKED_CAST")
                val bundleSelectedFilters =
                    bundle.getParcelableArray("selectedFilters")
                        ?.map { it as LoanType }
                        ?.toTypedArray()
                        ?: throw IllegalArgumentException("Argument \"selectedFilters\" is marked as non-null but was passed a null value.")
                __selectedFilters = bundleSelectedFilters
            } else {
                throw IllegalArgumentException("Required argument \"selectedFilters\" is missing and does not have an android:defaultValue")
            }
            return LoanFiltersBottomSheetDialogFragmentArgs(__availableFilters, __selectedFilters)
        }
    }

}
