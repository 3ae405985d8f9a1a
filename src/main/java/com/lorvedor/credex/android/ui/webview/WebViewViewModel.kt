/*
 * Keeps the WebView screen's state as LiveData: the url and type set by load, a loading state, and
 * events for external URIs and order ids. Its WebViewClient decides on each navigation whether the
 * link stays in the WebView or is handed out as an event. It reads the type set by load, so load
 * must run before navigation starts.
 */
package com.lorvedor.credex.android.ui.webview

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import ro.evdavel.base.viewmodel.BaseViewModel
import timber.log.Timber

class WebViewViewModel(app: Application) : BaseViewModel(app) {

    private val urlData = MutableLiveData<String>()
    val url: LiveData<String>
        get() = urlData

    private val typeData = MutableLiveData<WebViewType>()
    val webViewType: LiveData<WebViewType>
        get() = typeData

    /**
     * Starts as loading and becomes SUCCESS when any page finishes. Nothing here sets it back to
     * loading.
     */
    private val loadingStateData = MutableLiveData<Resource<Unit>>(Resource.loading())
    val loadingState: LiveData<Resource<Unit>>
        get() = loadingStateData

    private val externalUriData = MutableLiveData<Event<Uri>>()
    val externalUri: LiveData<Event<Uri>>
        get() = externalUriData

    private val orderIdData = MutableLiveData<Event<String>>()
    val orderId: LiveData<Event<String>>
        get() = orderIdData

    val webViewClient: WebViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadingStateData.value = Resource(Status.SUCCESS)
        }

        // A payment return URL carrying an order id ends the flow; any other URL is opened externally.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            // Example: with type PAYMENT, a request to host pay.example with orderId=42 posts
            // Event("42") and returns false, so the WebView loads it. The same host without
            // orderId is sent out like any other URL.
            if (typeData.value == WebViewType.PAYMENT && TextUtils.equals(request.url.host, "pay.example")) {
                val orderId = try {
                    request.url.getQueryParameter("orderId")
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                if (!orderId.isNullOrEmpty()) {
                    orderIdData.value = Event(orderId)
                    return false
                } else {
                    externalUriData.value = Event(request.url)
                    return true
                }
            }
            // Returning true stops this WebView from loading the URL, so the fragment opens it
            // externally instead.
            externalUriData.value = Event(request.url)
            return true
        }
    }

    fun load(url: String, type: WebViewType) {
        urlData.value = url
        typeData.value = type
    }

    fun navigateUp(view: View): Boolean {
        return Navigation.findNavController(view).navigateUp()
    }
}
