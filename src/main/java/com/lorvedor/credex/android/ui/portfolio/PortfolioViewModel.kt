/*
 * Holds the state of the loan portfolio screen and turns its clicks into events. Loans come either
 * from the caller or from the repository, and both paths end in the private loans list, from which
 * the active-loan list and flag are derived. A repository fetch also moves loansResponse through
 * loading to its result, which drives the loading flag and the feedback message. An exception
 * thrown during the fetch is caught by the nested handler and written to loansResponse as an
 * error. Each request or click method only posts a new Event on its own LiveData for the screen to
 * observe.
 */
package com.lorvedor.credex.android.ui.portfolio

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.portfolio.LoanStatus
import com.lorvedor.credex.android.common.models.portfolio.LoansResponse
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.common.repositories.LoansRepository
import com.lorvedor.credex.android.common.repositories.NotificationsRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class PortfolioViewModel(
    app: Application,
    userManager: UserManager,
    notificationsRepository: NotificationsRepository,
    private val loansRepository: LoansRepository
) : ErrorHandlingViewModel(app) {

    companion object {
        @JvmStatic
        private fun filterActiveLoans(loans: List<PortfolioLoan>): List<PortfolioLoan> {
            return loans.filter { it.credexContractStatus == LoanStatus.ACTIVE }
        }

        @JvmStatic
        private fun containsActiveLoan(loans: List<PortfolioLoan>): Boolean {
            return loans.any { it.credexContractStatus == LoanStatus.ACTIVE }
        }

        @JvmStatic
        private fun isPositive(integer: Int): Boolean {
            return integer > 0
        }
    }

    private val application = app

    /**
     * Collected within viewModelScope's context, so the user flow is observed only while this
     * ViewModel lives and the LiveData has active observers.
     */
    val user = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Only fetchLoans writes this, and until its first write activeLoans and hasActiveLoans emit
     * nothing, because map runs only on a set value.
     */
    private val loans = MutableLiveData<List<PortfolioLoan>>()
    private val loansLiveData: LiveData<List<PortfolioLoan>> get() = loans
    /**
     * Keeps ACTIVE loans in their original order, so three loans of which two are ACTIVE yield
     * those two, and an empty list yields an empty list.
     */
    val activeLoans = loansLiveData.map { filterActiveLoans(it) }
    val hasActiveLoans = loansLiveData.map { containsActiveLoan(it) }

    private val detailsEvent = MutableLiveData<Event<Unit>>()
    val detailsEventLiveData: LiveData<Event<Unit>> get() = detailsEvent

    private val refreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEventLiveData: LiveData<Event<Unit>> get() = refreshEvent

    private val paymentEvent = MutableLiveData<Event<Unit>>()
    val paymentEventLiveData: LiveData<Event<Unit>> get() = paymentEvent

    private val moreOptionsEvent = MutableLiveData<Event<Unit>>()
    val moreOptionsEventLiveData: LiveData<Event<Unit>> get() = moreOptionsEvent

    private val retryEvent = MutableLiveData<Event<Unit>>()
    val retryEvents: LiveData<Event<Unit>> get() = retryEvent

    private val dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvents: LiveData<Event<Unit>> get() = dismissEvent

    private val seeYourLoansEvent = MutableLiveData<Event<Unit>>()
    val seeYourLoansEvents: LiveData<Event<Unit>> get() = seeYourLoansEvent

    /**
     * The repository's unread-count flow, exposed as LiveData only through hasUnreadNotifications.
     */
    private val unreadCount =
        notificationsRepository.getUnreadNotificationsCount().asLiveData(viewModelScope.coroutineContext)

    /**
     * Passing the handler key lets the coroutine context find this element as its
     * CoroutineExceptionHandler.
     */
    private val exceptionHandler =
        PortfolioViewModelExceptionHandler(CoroutineExceptionHandler, this)

    private val loansResponse = MutableLiveData<Resource<LoansResponse>>()
    val loansResponseLiveData: LiveData<Resource<LoansResponse>> get() = loansResponse
    /**
     * True only while a fetch is in flight: Resource.loading() is set before the repository call
     * and is then replaced by the call's result or by the handler's error.
     */
    val loading = loansResponseLiveData.map { it.status == Status.LOADING }
    /**
     * A count of 0 gives false and a count of 3 gives true.
     */
    val hasUnreadNotifications = unreadCount.map { isPositive(it) }
    /**
     * Only ERROR resources produce a translated message; loading and success statuses map to an
     * empty string.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> =
        loansResponseLiveData.mapToSingleLiveEvent {
            if (it.status == Status.ERROR) translateError(it.exception) else ""
        }

    /**
     * A non-null list, even an empty one, is shown directly without a network call and leaves
     * loansResponse and loading unchanged; null starts a fetch instead.
     */
    fun fetchLoans(loans: List<PortfolioLoan>?) {
        if (loans != null) {
            this.loans.value = loans
        } else {
            // Launched with exceptionHandler, so a thrown exception ends up in loansResponse as an
            // error instead of propagating.
            viewModelScope.launch(exceptionHandler) {
                loansResponse.value = Resource.loading()
                // Replaces the loading state with whatever resource the repository returns.
                loansResponse.value = loansRepository.getLoans()
                // Only a resource that carries data updates loans; a resource without data leaves
                // the previously shown list in place.
                loansResponse.value?.data?.apply { this@PortfolioViewModel.loans.value = credexCurrentLoans }
            }
        }
    }

    /**
     * Each call posts a fresh Event, so repeated taps notify observers again.
     */
    fun requestRefresh() {
        refreshEvent.value = Event(Unit)
    }

    fun requestPayment() {
        paymentEvent.value = Event(Unit)
    }

    fun openDetails() {
        detailsEvent.value = Event(Unit)
    }

    fun showMoreOptions() {
        moreOptionsEvent.value = Event(Unit)
    }

    fun requestRetry() {
        retryEvent.value = Event(Unit)
    }

    fun requestDismiss() {
        dismissEvent.value = Event(Unit)
    }

    fun onSeeYourLoansClicked() {
        seeYourLoansEvent.value = Event(Unit)
    }

    // The dashboard opens the merchant chooser on retry, the personal loan on dismiss and the
    // notifications on refresh.
    fun onApplyForLoanClicked() = requestRetry()

    fun onApplyForPersonalLoanClicked() = requestDismiss()

    fun onNotificationsClicked() = requestRefresh()

    // Network errors are reported as they are, anything else as a general error
    private class PortfolioViewModelExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val model: PortfolioViewModel
    ) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val generalException =
                if (exception is NetworkException) exception else GeneralException()
            // Posting here turns loading false and lets feedbackMessageLiveData emit the
            // translated error.
            model.loansResponse.value = Resource.error(
                10, generalException
            )
        }
    }

}
