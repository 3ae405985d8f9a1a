/*
 * Builds the WebView screen's arguments from a navigation Bundle, reading a required url and an
 * optional type. A missing url, or a url key holding null, throws IllegalArgumentException. A
 * missing type falls back to PAYMENT, but a type key holding null throws.
 */
package com.lorvedor.credex.android.ui.webview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class WebViewFragmentArgs(
        val url: String,
        val type: WebViewType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // The class loader is set so that the enum value stored in the Bundle can be read
            // back.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __type : WebViewType
            if (bundle.containsKey("type")) {
                // Enums are Serializable, so WebViewType passes this check and is read with
                // bundle.get and cast.
                if (Parcelable::class.java.isAssignableFrom(WebViewType::class.java) ||
                        Serializable::class.java.isAssignableFrom(WebViewType::class.java)) {
                    __type = bundle.get("type") as WebViewType? ?:
                            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")

                } else {
                    throw UnsupportedOperationException(WebViewType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Callers that pass only a url get the payment behaviour.
                __type = WebViewType.PAYMENT
            }
            return WebViewFragmentArgs(__url, __type)
        }
    }
}
