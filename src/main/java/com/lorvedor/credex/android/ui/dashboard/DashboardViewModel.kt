/*
 * Holds the dashboard screen's state and turns user actions into Event values that the screen
 * observes for navigation and dialogs. Loans and offers are plain lists set from outside and
 * cleared together. The offline PIN check and the merchant fetch publish Resource states into
 * private LiveData, and these are merged into generalRequest. feedbackMessageLiveData maps that
 * merged stream to a translated error message. Failures in coroutines launched with
 * CoroutineErrorHandler are written into generalRequest as error resources, so they reach the same
 * feedback path.
 */
package com.lorvedor.credex.android.ui.dashboard

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.EventLoggerManager
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.login.EkycUpdateReason
import com.lorvedor.credex.android.common.models.offer.Offer
import com.lorvedor.credex.android.common.models.portfolio.Merchant
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.repositories.LoansRepository

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class DashboardViewModel(
    private val app: Application,
    private val loansRepository: LoansRepository,
    private val accountRepository: AccountRepository,
    private val processManager: ProcessManager,
    val userManager: UserManager
) : ErrorHandlingViewModel(app) {

    var isFlagged = false

    /**
     * Each pair below keeps the mutable source private and exposes only a read-only LiveData, so
     * only this view model can publish values.
     */
    private val mutableLoanEvents = MutableLiveData<Event<PortfolioLoan>>()
    val loanEvents: LiveData<Event<PortfolioLoan>> = mutableLoanEvents

    private val mutableMerchantEvents = MutableLiveData<Event<List<Merchant>>>()
    val merchantEvents: LiveData<Event<List<Merchant>>> = mutableMerchantEvents

    private val mutableSelectedLoan = MutableLiveData<Event<PortfolioLoan>>()
    val selectedLoan: LiveData<Event<PortfolioLoan>> = mutableSelectedLoan

    private val mutableRefreshEvents = MutableLiveData<Event<Unit>>()
    val refreshEvents: LiveData<Event<Unit>> = mutableRefreshEvents

    private val mutableEkycEvents = MutableLiveData<Event<EkycUpdateReason>>()
    val ekycEvents: LiveData<Event<EkycUpdateReason>> = mutableEkycEvents

    private val mutableLoansNavigation = MutableLiveData<Event<Unit>>()
    val loansNavigation: LiveData<Event<Unit>> = mutableLoansNavigation

    private val mutableNoLoansEvents = MutableLiveData<Event<Unit>>()
    val noLoansEvents: LiveData<Event<Unit>> = mutableNoLoansEvents

    private val mutableRetryEvents = MutableLiveData<Event<Unit>>()
    val retryEvents: LiveData<Event<Unit>> = mutableRetryEvents

    private val mutableDismissEvents = MutableLiveData<Event<Unit>>()
    val dismissEvents: LiveData<Event<Unit>> = mutableDismissEvents

    private val mutableUrlEvents = MutableLiveData<Event<String>>()
    val urlEvents: LiveData<Event<String>> = mutableUrlEvents

    private val mutableToggleEvents = MutableLiveData<Event<Unit>>()
    val toggleEvents: LiveData<Event<Unit>> = mutableToggleEvents

    private val mutableLoanDetailsEvents = MutableLiveData<Event<PortfolioLoan>>()
    val loanDetailsEvents: LiveData<Event<PortfolioLoan>> = mutableLoanDetailsEvents

    private val mutableOfferEvents = MutableLiveData<Event<Offer>>()
    val offerEvents: LiveData<Event<Offer>> = mutableOfferEvents

    private val mutableLoanPaymentEvents = MutableLiveData<Event<PortfolioLoan>>()
    val loanPaymentEvents: LiveData<Event<PortfolioLoan>> = mutableLoanPaymentEvents

    /**
     * These private Resource streams have no public view; they reach the screen only through
     * generalRequest, which the init block wires to each of them.
     */
    private val mutableMessageResources = MutableLiveData<Resource<String>>()
    private val messageResources: LiveData<Resource<String>> = mutableMessageResources

    private val mutableMerchantsResource = MutableLiveData<Resource<List<Merchant>>>()
    private val merchantsResource: LiveData<Resource<List<Merchant>>> = mutableMerchantsResource

    /**
     * A MediatorLiveData, so it can forward values from several sources and also receive errors
     * written directly by the coroutine handler.
     */
    private val mutableGeneralRequest = MediatorLiveData<Resource<Any>>()
    val generalRequest: LiveData<Resource<Any>> = mutableGeneralRequest

    private val mutablePortfolioLoans = MutableLiveData<List<PortfolioLoan>?>()
    val portfolioLoans: LiveData<List<PortfolioLoan>?> = mutablePortfolioLoans

    private val mutableOffers = MutableLiveData<List<Offer>?>()
    val offers: LiveData<List<Offer>?> = mutableOffers

    private val mutableBooleanResource = MutableLiveData<Resource<Boolean>>()
    private val booleanResource: LiveData<Resource<Boolean>> = mutableBooleanResource

    /**
     * One handler instance is shared by every launch that passes it. It keeps a reference to this
     * view model so it can write into the private mediator.
     */
    private val exceptionHandler = CoroutineErrorHandler(this)

    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> =
        generalRequest.mapToSingleLiveEvent { if (it.status == Status.ERROR) translateError(it.exception) else "" }

    /**
     * Declared before the init block so it is already false when init reads it; declared after
     * init, its initializer would reset it to false after init had set it to true.
     */
    private var ekycShown = false

    // Reports uncaught coroutine failures through the general request as an error resource
    class CoroutineErrorHandler(private val model: DashboardViewModel) : AbstractCoroutineContextElement(kotlinx.coroutines.CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Network errors pass through unchanged so their details stay available for
            // translation; any other throwable, including non-Exception ones, becomes a
            // GeneralException.
            val e: Exception =
                exception as? NetworkException ?: GeneralException()
            // Assigning value rather than posting requires the main thread, which viewModelScope
            // launches use.
            model.mutableGeneralRequest.value = Resource.error(10, e)
        }
    }

    init {
        // Each source forwards its latest resource, so generalRequest carries whichever of the
        // three changed last.
        mutableGeneralRequest.addSource(booleanResource) { mutableGeneralRequest.value = it }
        mutableGeneralRequest.addSource(messageResources) { mutableGeneralRequest.value = it }
        mutableGeneralRequest.addSource(merchantsResource) { mutableGeneralRequest.value = it }

        // Runs once per view model instance, so the eKYC event is sent at most once while this
        // view model lives.
        val ekycReason = userManager.ekycUpdateReason
        if (ekycReason != null && !ekycShown) {
            mutableEkycEvents.value = Event(ekycReason)
            ekycShown = true
        }
    }

    fun selectLoan(currentLoan: PortfolioLoan) {
        mutableSelectedLoan.value = Event(currentLoan)
    }

    /**
     * Resets both lists to null, the same value they hold before any set call.
     */
    fun clearLists() {
        mutablePortfolioLoans.value = null
        mutableOffers.value = null
    }

    fun seeYourLoans() {
        viewModelScope.launch(exceptionHandler) {
            // Without an onboarding process nothing is emitted: no loading state and no navigation
            // event.
            val process = processManager.getFirstOrNull()

            if (process != null) {
                // Loading is published before the repository call so feedback observers see the
                // request start.
                mutableBooleanResource.value = Resource.loading()
                val resource = accountRepository.shouldValidateOfflinePin(process.onboardingProcessId)
                // Only data that is exactly true navigates to loans; false or null data, including
                // that of an error resource, emits noLoansEvents instead.
                if (resource.data == true) mutableLoansNavigation.value = Event(Unit)
                else mutableNoLoansEvents.value = Event(Unit)
                // The final resource replaces the loading state after the navigation event, and an
                // error status here also reaches feedbackMessageLiveData.
                mutableBooleanResource.value = resource
            }
        }
    }

    fun setPortfolioLoans(list: List<PortfolioLoan>) {
        mutablePortfolioLoans.value = list
    }

    fun setOffers(list: List<Offer>) {
        mutableOffers.value = list
    }

    fun showLoan(currentLoan: PortfolioLoan) {
        mutableLoanEvents.value = Event(currentLoan)
    }

    fun showLoanDetails(currentLoan: PortfolioLoan) {
        mutableLoanDetailsEvents.value = Event(currentLoan)
    }

    fun requestRefresh() {
        mutableRefreshEvents.value = Event(Unit)
    }

    fun showOfferDetails(offer: Offer) {
        viewModelScope.launch {
            // Suspends until userFlow's first emission; a null user gives a null user_id in the
            // bundle. The offer event is emitted only after logging returns.
            val userId = userManager.userFlow.first()?.userId
            val params = bundleOf("user_id" to userId, "offer_id" to offer.offerDetails.id)

            EventLoggerManager.logEvent(app.applicationContext, "detalii_oferta", params)
            mutableOfferEvents.value = Event(offer)
        }
    }

    fun openUrl(url: String) {
        mutableUrlEvents.value = Event(url)
    }

    fun showLoanPayment(currentLoan: PortfolioLoan) {
        mutableLoanPaymentEvents.value = Event(currentLoan)
    }

    fun requestRetry() {
        mutableRetryEvents.value = Event(Unit)
    }

    fun requestDismiss() {
        mutableDismissEvents.value = Event(Unit)
    }

    fun requestToggle() {
        mutableToggleEvents.value = Event(Unit)
    }

    fun loadMerchants() {
        val merchants = userManager.merchants
        // A cached, non-empty list skips the network call and emits no Resource states; a null or
        // empty cache triggers a fetch.
        if (!merchants.isNullOrEmpty()) {
            mutableMerchantEvents.value = Event(merchants)
        } else {
            viewModelScope.launch(exceptionHandler) {
                mutableMerchantsResource.value = Resource.loading()
                // The fetched resource replaces loading. Non-null data, even an empty list, is
                // cached in userManager and emitted, while null data leaves the cache unchanged
                // and emits no merchant event.
                mutableMerchantsResource.value = loansRepository.getMerchants()
                mutableMerchantsResource.value?.data?.let {
                    userManager.merchants = it
                    mutableMerchantEvents.value = Event(it)
                }
            }
        }
    }
}
