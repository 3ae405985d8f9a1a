/*
 * Builds the navigation actions that leave the terms screen, each pairing an action id with a
 * Bundle of arguments stored under fixed string keys. Callers use the companion factories. Three
 * of them return private data classes whose arguments getter builds a new Bundle on every read,
 * and the result-dialog factory hands off to MessageDialogDirections. The keys written here, such
 * as "title", "subtitle" and "isUpdateEkyc", must match the keys the destination screens read
 * back.
 */
package com.lorvedor.credex.android.ui.terms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.gallaza.GallazaResultResponse
import com.lorvedor.credex.android.ui.register.RegisteredAccountType
import java.io.Serializable

class TermsFragmentDirections {
    companion object {
        /**
         * Both values are passed through unchanged, so the defaults declared on
         * ActionTermsToAccountCreated only apply when that class is constructed directly.
         */
        fun actionToAccountCreated(type: RegisteredAccountType, isUpdateEkyc: Boolean): NavDirections =
            ActionTermsToAccountCreated(type, isUpdateEkyc)

        /**
         * Forwards all five values in the same order to the shared message dialog action, so the
         * action id and argument keys come from MessageDialogDirections rather than this class.
         */
        fun actionToResultDialog(
            title: String,
            subtitle: String,
            positiveButtonText: String,
            negativeButtonText: String?,
            resultKey: String
        ): NavDirections =
            MessageDialogDirections.actionToMessageDialog(
                title,
                subtitle,
                positiveButtonText,
                negativeButtonText,
                resultKey
            )

        /**
         * isUpdateEkyc defaults to false, so callers outside the update flow can leave it out, and
         * a null response is accepted.
         */
        fun actionToDataValidation(
            gallazaResponse: GallazaResultResponse?,
            isUpdateEkyc: Boolean = false
        ): NavDirections =
            ActionTermsToDataValidation(gallazaResponse, isUpdateEkyc)

        fun actionToAccountBlocked(title: String?, subtitle: String?): NavDirections =
            ActionTermsToAccountBlocked(title, subtitle)
    }

    private data class ActionTermsToDataValidation(
        val gallazaResponse: GallazaResultResponse?,
        val isUpdateEkyc: Boolean
    ) : NavDirections {
        /**
         * Decides at runtime whether to store the response as Parcelable or Serializable by
         * checking its type. If the type is neither, reading arguments throws
         * UnsupportedOperationException. A null response is still stored, so the "gallazaResponse"
         * key is present even when its value is null.
         */
        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(GallazaResultResponse::class.java)) {
                putParcelable("gallazaResponse", gallazaResponse)
            } else if (Serializable::class.java.isAssignableFrom(GallazaResultResponse::class.java)) {
                putSerializable("gallazaResponse", gallazaResponse as Serializable?)
            } else {
                throw UnsupportedOperationException("${GallazaResultResponse::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            putBoolean("isUpdateEkyc", isUpdateEkyc)
        }

        override val actionId: Int get() = R.id.action_terms_to_data_validation
    }

    private data class ActionTermsToAccountCreated(
        val type: RegisteredAccountType = RegisteredAccountType.Success,
        val isUpdateEkyc: Boolean = false
    ) : NavDirections {
        override val arguments: Bundle get() = Bundle().apply {
            // Uses the same type check for the account type, but without an else branch. If the
            // type is neither Parcelable nor Serializable, "type" is left out and only
            // "isUpdateEkyc" is written.
            if (Parcelable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
                putParcelable("type", type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
                putSerializable("type", type as Serializable)
            }
            putBoolean("isUpdateEkyc", isUpdateEkyc)
        }

        override val actionId: Int get() = R.id.action_terms_to_accountCreated
    }

    private data class ActionTermsToAccountBlocked(val title: String?, val subtitle: String?) : NavDirections {
        /**
         * Both strings are written even when null, so a reader that checks containsKey still finds
         * "title" and "subtitle".
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("title", title)
            putString("subtitle", subtitle)
        }

        override val actionId: Int get() = R.id.action_terms_to_accountBlocked
    }
}
