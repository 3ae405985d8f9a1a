/*
 * Loads the tickets of the loan passed in through the screen arguments and exposes them to
 * RequestsListFragment. setArgs must run before loadTickets. loadTickets fetches from
 * LoansRepository inside viewModelScope, publishes loading and then the result on ticketsResource,
 * and copies the data into ticketsList. Failures thrown in that coroutine go to ErrorHandler,
 * which writes an error resource, and feedbackMessage turns each error resource into translated
 * text.
 */
package com.lorvedor.credex.android.ui.request

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.common.models.request.Ticket
import com.lorvedor.credex.android.common.repositories.LoansRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class RequestsListViewModel(
    app: Application,
    private val loansRepository: LoansRepository
) : ErrorHandlingViewModel(app) {
    private val mutableEvent = MutableLiveData<Event<Unit>>()
    val event: LiveData<Event<Unit>> = mutableEvent

    private val mutableTicketsResource = MutableLiveData<Resource<List<Ticket>>>()
    val ticketsResource: LiveData<Resource<List<Ticket>>> = mutableTicketsResource

    private val mutableTickets = MutableLiveData<List<Ticket>>()
    val ticketsList: LiveData<List<Ticket>> = mutableTickets

    private val mutableLoan = MutableLiveData<PortfolioLoan>()
    private val loan: LiveData<PortfolioLoan> = mutableLoan

    private val exceptionHandler = ErrorHandler(
        viewModel = this
    )

    /**
     * Non-error resources map to an empty string.
     */
    private val feedbackMessage = ticketsResource.mapToSingleLiveEvent { resource ->
        if (resource.status == Status.ERROR) translateError(resource.exception) else ""
    }

    fun getFeedbackMessageLiveData() = feedbackMessage

    fun loadTickets() {
        // Without a loan or contract ID, no request is made and neither live data changes.
        val credexContractID = loan.value?.credexContractID
        if (credexContractID != null) {
            viewModelScope.launch(exceptionHandler) {
                mutableTicketsResource.value = Resource.loading()
                mutableTicketsResource.value = loansRepository.getTickets(credexContractID)
                // The data is read back from ticketsResource, so a result with no data still gives
                // the list an empty list, not null.
                val tickets = ticketsResource.value?.data ?: emptyList()
                mutableTickets.value = tickets
            }
        }
    }

    fun setArgs(args: RequestsListFragmentArgs) {
        mutableLoan.value = args.loan
    }

    fun popBackStack(view: View) = view.findNavController().popBackStack()

    /**
     * The fragment observes this and navigates to the request screen for the current loan.
     */
    fun triggerEvent() {
        mutableEvent.value = Event(Unit)
    }

    class ErrorHandler(private val viewModel: RequestsListViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Anything other than a network failure is reported as a general error
            val generalException = if (exception is NetworkException) exception else GeneralException()
            // The error replaces the loading state, so ticketsList keeps its previous value while
            // ticketsResource shows the failure.
            viewModel.mutableTicketsResource.value = Resource.error(10, generalException)
        }
    }
}
