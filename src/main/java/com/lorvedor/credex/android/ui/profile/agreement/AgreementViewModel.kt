/*
 * Holds the agreement screen's state. loadTerms picks a page address from the terms type and
 * publishes it through url. The WebViewClient sets resourceStatus when a page finishes loading. It
 * also turns each link the user follows into a one-off Uri event, which the fragment opens outside
 * the web view.
 */
package com.lorvedor.credex.android.ui.profile.agreement

import android.app.Application
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.ui.terms.TermsType
import ro.evdavel.base.viewmodel.BaseViewModel

class AgreementViewModel(application: Application) : BaseViewModel(application) {
    val resourceStatus = MediatorLiveData<Resource<Any>>()

    private val mutableUrl = MutableLiveData<String>()
    val url: LiveData<String> = mutableUrl

    private val mutableUriEvent = MutableLiveData<Event<Uri>>()
    val uriEvent: LiveData<Event<Uri>> = mutableUriEvent

    fun navigateUp(view: View): Boolean {
        return androidx.navigation.Navigation.findNavController(view).navigateUp()
    }

    fun loadTerms(type: TermsType) {
        // GDPR gets its own page; every other TermsType, including the default terms and
        // conditions, gets the same shared page.
        val agreementUrl = when (type) {
            TermsType.GDPR -> {
                "https://app.example/content/GDPR.html"
            }
            else -> {
                "https://app.example/content/TC.html"
            }
        }

        mutableUrl.value = agreementUrl
    }

    val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // This runs each time any page finishes, so a later page load sets SUCCESS again.
            resourceStatus.value = Resource(Status.SUCCESS)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url
            url?.let {
                mutableUriEvent.value = Event(it)
            }

            // Returning true stops the WebView from loading the link itself and leaves it to the
            // Uri event. A request without a URL returns false, so the WebView handles it as
            // normal.
            return url != null
        }
    }

    init {
        Resource.loading()
    }
}
