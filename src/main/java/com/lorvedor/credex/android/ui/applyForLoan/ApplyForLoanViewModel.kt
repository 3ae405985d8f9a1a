/*
 * Holds the state and one-shot events for the apply-for-loan sheet. setArgs fills the sources from
 * the navigation arguments. onRequestLoanClicked then either emits the stored URL at once or
 * fetches a personal-needs URL from LoansRepository in a coroutine. That fetch's Resource feeds
 * feedbackMessage, which turns errors into translated text. The WebViewClient sends every link
 * click with a URL to openBrowserEvent. Each source is a private MutableLiveData, and callers get
 * only read-only views through the getters.
 */
package com.lorvedor.credex.android.ui.applyForLoan

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.EventLoggerManager
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import com.lorvedor.credex.android.common.repositories.LoansRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class ApplyForLoanViewModel(private val app: Application, private val loansRepository: LoansRepository) :
    ErrorHandlingViewModel(app) {

    private val loanTypeSource = MutableLiveData<LoanType>()
    private val loanType: LiveData<LoanType> = loanTypeSource

    /**
     * Holds the url navigation argument, which is emitted as the URL event for non-personal loans.
     */
    private val merchantNameSource = MutableLiveData<String>()
    private val merchantName: LiveData<String> = merchantNameSource

    private val introUrlSource = MutableLiveData<String>()
    private val introUrl: LiveData<String> = introUrlSource

    private val urlEventSource = MutableLiveData<Event<String>>()
    private val urlEvent: LiveData<Event<String>> = urlEventSource

    private val continueEventSource = MutableLiveData<Event<Unit>>()
    private val continueEvent: LiveData<Event<Unit>> = continueEventSource

    private val backEventSource = MutableLiveData<Event<Unit>>()
    private val backEvent: LiveData<Event<Unit>> = backEventSource

    /**
     * Holds the merchant argument. A null value selects the generic continue label.
     */
    private val productNameSource = MutableLiveData<String?>()
    private val productName: LiveData<String?> = productNameSource

    private val openBrowserEventSource = MutableLiveData<Event<Uri>>()
    private val openBrowserEvent: LiveData<Event<Uri>> = openBrowserEventSource

    private val loanUrlResourceSource = MutableLiveData<Resource<String>>()
    private val loanUrlResource: LiveData<Resource<String>> = loanUrlResourceSource

    /**
     * Every resource update produces a value. Loading and success give "", and an error gives its
     * translated message. For example, one request emits "" and then either "" or the error text.
     */
    private val feedbackMessage: MediatorSingleLiveEvent<String> =
        loanUrlResource.mapToSingleLiveEvent {
            if (it.status == Status.ERROR) translateError(it.exception) else ""
        }

    /**
     * continue_to_merchant is formatted with the merchant name. Without a merchant, the generic
     * continue_to_loan text is used.
     */
    private val merchantLabel = productName.map {
        if (it == null)
            app.getString(R.string.continue_to_loan)
        else
            app.getString(R.string.continue_to_merchant).format(it)
    }



    // Links clicked inside the web view are handed over to the browser
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        // Returning true stops the WebView from loading the URL itself. A request without a URL
        // returns false, so the WebView handles it normally.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url: Uri? = request?.url
            if (url == null) {
                return false
            }
            openBrowserEventSource.value = Event(url)
            return true
        }
    }


    fun getUrlEvent(): LiveData<Event<String>> = urlEvent
    fun getMerchantLabel(): LiveData<String> = merchantLabel
    fun getFeedbackMessageLiveData(): MediatorSingleLiveEvent<String> = feedbackMessage
    fun getContinueEvent(): LiveData<Event<Unit>> = continueEvent
    fun getBackEvent(): LiveData<Event<Unit>> = backEvent
    fun getLoanType(): LiveData<LoanType> = loanType
    fun getOpenBrowserEvent(): LiveData<Event<Uri>> = openBrowserEvent
    fun getLoanUrlResource(): LiveData<Resource<String>> = loanUrlResource
    fun getWebViewClient(): WebViewClient = webViewClient
    fun getIntroUrl(): LiveData<String> = introUrl

    fun onRequestLoanClicked() {
        EventLoggerManager.logEvent(app.applicationContext, "doresc_un_credit")
        if (loanType.value == LoanType.PERSONAL) {
            requestPersonalNeedsUrl()
        } else {
            // For a non-personal loan with no stored URL, the click does nothing beyond the logged
            // event.
            merchantName.value?.let {
                urlEventSource.value = Event(it)
            }
        }
    }

    fun onContinueClicked() {
        continueEventSource.value = Event(Unit)
    }

    fun onBackClicked() {
        backEventSource.value = Event(Unit)
    }

    fun setArgs(args: ApplyForLoanFragmentArgs) {
        merchantNameSource.value = args.url
        productNameSource.value = args.merchant
        loanTypeSource.value = args.loanType
        // The intro page shown depends only on whether the loan type is PERSONAL.
        introUrlSource.value = if (args.loanType == LoanType.PERSONAL) "https://customer.lender.example/content/IntroPersonalNeeds.html" else "https://customer.lender.example/content/Intro.html"
    }

    private fun requestPersonalNeedsUrl() {
        // A new handler for each request routes any exception thrown in the coroutine to an error
        // resource.
        val handler = ErrorHandler(this)
        viewModelScope.launch(handler) {
            // The loading state is published first, so observers see the request start before the
            // repository call suspends.
            loanUrlResourceSource.value = Resource.loading()
            val result = loansRepository.getPersonalNeedsLoanUrl()
            // The URL event is sent before the resource is stored, so the page opens before the
            // resource change reaches observers.
            result.data?.let {
                urlEventSource.value = Event(it)
            }
            loanUrlResourceSource.value = result
        }
    }

    // Reports a failed loan url request as an error resource
    private class ErrorHandler(private val model: ApplyForLoanViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Network errors are kept as they are. Any other throwable is replaced by a
            // GeneralException, and the original is not passed on.
            val cause = if (exception is NetworkException) exception else GeneralException()
            model.loanUrlResourceSource.value = Resource.error(10, cause)
        }

    }
}
