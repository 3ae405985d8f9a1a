/*
 * Rebuilds the dialog's five arguments from a Bundle, checking each one for presence and nullness
 * before constructing the data class. Every key must be present, or an IllegalArgumentException
 * names the missing argument. title, subtitle, positiveButtonText and resultKey must also hold
 * non-null strings, and fail through requireNotNull otherwise; negativeButtonText is the only
 * argument whose value may be null.
 */
package com.lorvedor.credex.android.ui.message

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessageDialogFragmentArgs(
    val title: String,
    val subtitle: String,
    val positiveButtonText: String,
    val negativeButtonText: String?,
    val resultKey: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageDialogFragmentArgs {
            // Makes the bundle use this class's loader when it unparcels its contents.
            bundle.classLoader = MessageDialogFragmentArgs::class.java.classLoader
            // Declared nullable because Bundle.getString returns String?; each branch either
            // assigns it or throws.
            val title : String?
            if (bundle.containsKey("title")) {
                 title = bundle.getString("title")
                requireNotNull(title) { "Argument \"title\" is marked as non-null but was passed a null value." }
            } else throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            val subtitle : String?
            if (bundle.containsKey("subtitle")) {
                subtitle = bundle.getString("subtitle")
                requireNotNull(subtitle) { "Argument \"subtitle\" is marked as non-null but was passed a null value." }
            } else throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            val positiveButtonText : String?
            if (bundle.containsKey("positiveButtonText")) {
                positiveButtonText = bundle.getString("positiveButtonText")
                requireNotNull(positiveButtonText) { "Argument \"positiveButtonText\" is marked as non-null but was passed a null value." }
            } else throw IllegalArgumentException("Required argument \"positiveButtonText\" is missing and does not have an android:defaultValue")
            // The key is still required here, but a stored null is kept: a bundle mapping
            // negativeButtonText to null yields args whose negativeButtonText is null.
            val negativeButtonText : String?
            if (bundle.containsKey("negativeButtonText")) {
                negativeButtonText = bundle.getString("negativeButtonText")
            } else throw IllegalArgumentException("Required argument \"negativeButtonText\" is missing and does not have an android:defaultValue")

            val resultKey : String?
            if (bundle.containsKey("resultKey")) {
                resultKey = bundle.getString("resultKey")
                requireNotNull(resultKey) { "Argument \"resultKey\" is marked as non-null but was passed a null value." }
            } else throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            // By this point requireNotNull has smart-cast the four required values from String? to
            // String, so they match the non-null constructor parameters.
            return MessageDialogFragmentArgs(title, subtitle, positiveButtonText, negativeButtonText, resultKey)

        }
    }
}
