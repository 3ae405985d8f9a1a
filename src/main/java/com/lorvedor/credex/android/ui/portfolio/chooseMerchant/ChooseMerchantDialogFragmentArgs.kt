/*
 * Holds and parses the dialog's navigation arguments. fromBundle reads the required "merchants"
 * parcelable array and rebuilds it as Array<Merchant>. It throws IllegalArgumentException when the
 * key is absent or maps to null. hashCode and toString work from the array's contents.
 */
package com.lorvedor.credex.android.ui.portfolio.chooseMerchant

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lorvedor.credex.android.common.models.portfolio.Merchant

@SuppressWarnings("unchecked")
class ChooseMerchantDialogFragmentArgs(
    val merchants: Array<Merchant>
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseMerchantDialogFragmentArgs {
            // The bundle's class loader is set so that Merchant parcelables can be unmarshalled
            // from it.
            bundle.classLoader = ChooseMerchantDialogFragmentArgs::class.java.classLoader
            val __merchants : Array<Merchant>?
            if (bundle.containsKey("merchants")) {
                val merchants = bundle.getParcelableArray("merchants")
                __merchants = if (merchants != null) {
                    // Each element is cast to Merchant, so any other parcelable type in the array
                    // throws ClassCastException. An empty array gives an empty argument array.
                    Array(merchants.size) { index -> merchants[index] as Merchant }
                } else {
                    null
                }
            } else {
                throw IllegalArgumentException("Required argument \"merchants\" is missing and does not have an android:defaultValue")
            }
            if (__merchants == null) {
                throw IllegalArgumentException("Argument \"merchants\" is marked as non-null but was passed a null value.")
            }
            return ChooseMerchantDialogFragmentArgs(__merchants)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChooseMerchantDialogFragmentArgs) return false
        if (merchants != other.merchants) return false
        return true
    }

    override fun hashCode(): Int {
        return merchants.contentHashCode()
    }

    override fun toString(): String {
        return "ChooseMerchantDialogFragmentArgs(merchants=${merchants.contentToString()})"
    }
}
