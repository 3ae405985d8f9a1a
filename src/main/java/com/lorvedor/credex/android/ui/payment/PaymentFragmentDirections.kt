/*
 * Builds the navigation targets for leaving the payment screen: a result dialog, handed off to the
 * shared MessageDialogDirections, and a web view, described by the private ToWebViewAction.
 * Callers get back only NavDirections. The web view action's Bundle keys and action id therefore
 * stay inside this class, and the destination reads them under the names "url" and "type".
 */
package com.lorvedor.credex.android.ui.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.ui.webview.WebViewType
import java.io.Serializable

class PaymentFragmentDirections {
    /**
     * Carries the url and web view type for the payment-to-web-view action. Equality and hash
     * cover both fields, so two actions with the same url but different types are not equal.
     */
    private class ToWebViewAction(
        private val url: String,
        private val type: WebViewType
    ) : NavDirections {
        override val actionId = R.id.action_paymentFragment_to_webViewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                // The type is stored as a Parcelable when WebViewType allows it, otherwise as a
                // Serializable. If it is neither, the Bundle holds only the url.
                if (Parcelable::class.java.isAssignableFrom(WebViewType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WebViewType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ToWebViewAction

            if (url != other.url) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionPaymentFragmentToWebViewFragment(url=$url, type=$type)"
        }
    }

    companion object {
        /**
         * Only forwards its arguments in the same order. resultKey is what the dialog's result is
         * reported under, and negativeButtonText may be null.
         */
        fun toResultDialog(
            title: String,
            subtitle: String,
            positiveButtonText: String,
            negativeButtonText: String?,
            resultKey: String
        ) : NavDirections {
            return MessageDialogDirections.actionToMessageDialog(
                title,
                subtitle,
                positiveButtonText,
                negativeButtonText,
                resultKey
            )
        }

        fun toWebView(
            url: String,
            type: WebViewType = WebViewType.PAYMENT
        ) : NavDirections {
            return ToWebViewAction(
                url = url,
                type = type
            )
        }
    }
}
