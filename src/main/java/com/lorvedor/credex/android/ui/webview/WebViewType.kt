/*
 * Lists the two WebView modes; only PAYMENT enables order-id capture.
 */
package com.lorvedor.credex.android.ui.webview

enum class WebViewType {
    PAYMENT,
    OTHER
}
