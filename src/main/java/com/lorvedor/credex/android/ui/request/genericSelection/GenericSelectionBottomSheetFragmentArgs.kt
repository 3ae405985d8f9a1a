/*
 * Carries two arguments, a result key and an array of selectable items, and rebuilds them from a
 * Bundle. fromBundle reads "key" as a String and "list" as a Parcelable array. It throws
 * IllegalArgumentException when either is absent or null, but an empty array is accepted.
 */
package com.lorvedor.credex.android.ui.request.genericSelection

import android.os.Bundle
import androidx.navigation.NavArgs

class GenericSelectionBottomSheetFragmentArgs(
    public val key: String,
    public val list: Array<GenericSelectionItem>
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericSelectionBottomSheetFragmentArgs) return false
        if (key != other.key) return false
        if (list != other.list) return false
        return true
    }

    /**
     * Combines both fields with the factor 31 and hashes the array by its contents. For example, a
     * key hash of 5 and a content hash of 2 give 31 * 5 + 2 = 157.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + list.contentHashCode()
        return result
    }

    /**
     * contentToString prints the array's elements rather than the array's identity.
     */
    override fun toString(): String =
            "GenericSelectionBottomSheetFragmentArgs(key=${key}, list=${list.contentToString()})"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): GenericSelectionBottomSheetFragmentArgs {
            bundle.setClassLoader(GenericSelectionBottomSheetFragmentArgs::class.java.classLoader)
            val __key : String?
            if (bundle.containsKey("key")) {
                __key = bundle.getString("key")
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            val __list : Array<GenericSelectionItem>?
            if (bundle.containsKey("list")) {
                val __listRaw = bundle.getParcelableArray("list")
                __list = if (__listRaw != null) {
                    // Each parceled element is cast to GenericSelectionItem, so an element of
                    // another type throws ClassCastException here instead of
                    // IllegalArgumentException.
                    __listRaw.map {
                        it as GenericSelectionItem
                    }.toTypedArray()
                } else {
                    null
                }
                if (__list == null) {
                    throw IllegalArgumentException("Argument \"list\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"list\" is missing and does not have an android:defaultValue")
            }
            return GenericSelectionBottomSheetFragmentArgs(__key, __list)
        }
    }
}
