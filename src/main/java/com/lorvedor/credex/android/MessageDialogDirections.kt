/*
 * Navigation directions for opening the message dialog. The constructor is private, so the
 * companion factory is the only way in; it wraps the five arguments in a private data class whose
 * arguments getter copies them into a Bundle under keys matching the parameter names.
 */
package com.lorvedor.credex.android

import android.os.Bundle
import androidx.navigation.NavDirections

class MessageDialogDirections private constructor() {
    private data class ActionToMessageDialog(
        val title: String,
        val subtitle: String,
        val positiveButtonText: String,
        val negativeButtonText: String?,
        val resultKey: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_messageDialog

        /**
         * Builds a new Bundle on every access; a null negativeButtonText is stored as a null value
         * under its key rather than left out.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle().apply {
                    putString("title", this@ActionToMessageDialog.title)
                    putString("subtitle", this@ActionToMessageDialog.subtitle)
                    putString("positiveButtonText", this@ActionToMessageDialog.positiveButtonText)
                    putString("negativeButtonText", this@ActionToMessageDialog.negativeButtonText)
                    putString("resultKey", this@ActionToMessageDialog.resultKey)
                }
                return result
            }
    }

    companion object {
        fun actionToMessageDialog(
            title: String,
            subtitle: String,
            positiveButtonText: String,
            negativeButtonText: String?,
            resultKey: String
        ): NavDirections = ActionToMessageDialog(
            title,
            subtitle,
            positiveButtonText,
            negativeButtonText,
            resultKey
        )
    }
}
