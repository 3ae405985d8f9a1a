/*
 * Typed navigation arguments for the generic bottom sheet. fromBundle reads three required values:
 * key, obj and list. If a value is missing or null, it throws IllegalArgumentException naming that
 * argument.
 */
package com.lorvedor.credex.android.ui.generic

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Because list is an Array, the generated equals and hashCode compare it by identity, not by its
 * items.
 */
data class GenericBottomSheetDialogFragmentArgs(
    val key: String,
    val obj: Parcelable,
    val list: Array<GenericItem>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenericBottomSheetDialogFragmentArgs {
            // The class loader must be set before reading so Parcelable values of app classes such
            // as GenericItem can be unmarshalled.
            bundle.classLoader = GenericBottomSheetDialogFragmentArgs::class.java.classLoader
            val key: String?
            if (!bundle.containsKey("key")) {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            } else {
                key = bundle.getString("key")
                if (key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                }
            }
            val obj: Parcelable?
            if (!bundle.containsKey("obj")) {
                throw IllegalArgumentException("Required argument \"obj\" is missing and does not have an android:defaultValue")
            } else {
                obj = if (Parcelable::class.java.isAssignableFrom(Parcelable::class.java) || Serializable::class.java.isAssignableFrom(
                        Parcelable::class.java
                    )
                ) {
                    // A stored value that is not Parcelable makes this cast throw
                    // ClassCastException.
                    bundle.get("obj") as Parcelable?
                } else {
                    throw UnsupportedOperationException(Parcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (obj == null) {
                    throw IllegalArgumentException("Argument \"obj\" is marked as non-null but was passed a null value.")
                }
            }
            val list: Array<GenericItem>?
            if (!bundle.containsKey("list")) {
                throw IllegalArgumentException("Required argument \"list\" is missing and does not have an android:defaultValue")
            } else {
                // Each element is cast to GenericItem, so an array holding any other Parcelable
                // throws ClassCastException; an empty array passes through as an empty array.
                list = bundle.getParcelableArray("list")?.map { it as GenericItem }?.toTypedArray()
                if (list == null) {
                    throw IllegalArgumentException("Argument \"list\" is marked as non-null but was passed a null value.")
                }
            }
            return GenericBottomSheetDialogFragmentArgs(key, obj, list)
        }
    }
}
