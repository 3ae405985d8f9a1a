/*
 * Holds the loan shown on a details screen and turns taps into events that carry that loan.
 * setLoan must run first, from the main thread: it stores the loan and derives hasHistory, and
 * until it runs every click handler returns without posting. The user value comes from a flow in
 * UserManager, collected in the view model's scope. openLoanActions and onHistoryClicked both post
 * to historyEvent, so observers cannot tell which one fired.
 */
package com.lorvedor.credex.android.ui.loanDetails

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.common.navigateSafe
import ro.evdavel.base.viewmodel.BaseViewModel

class LoanDetailsViewModel(
    private val app: Application,
    userManager: UserManager
) : BaseViewModel(app) {

    private val mutableLoan = MutableLiveData<PortfolioLoan>()
    val loan: LiveData<PortfolioLoan> = mutableLoan

    /**
     * The flow is collected in viewModelScope's context, and only while this LiveData has active
     * observers.
     */
    val user: LiveData<User?> =
        userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    private val mutableHistoryEvent = MutableLiveData<Event<PortfolioLoan>>()
    val historyEvent: LiveData<Event<PortfolioLoan>> = mutableHistoryEvent

    private val mutableDetailsEvent = MutableLiveData<Event<PortfolioLoan>>()
    val detailsEvent: LiveData<Event<PortfolioLoan>> = mutableDetailsEvent

    /**
     * Starts false, so anything bound to it reads "no history" until setLoan has run.
     */
    private val mutableHasHistory = MutableLiveData(false)
    val hasHistory: LiveData<Boolean> = mutableHasHistory

    fun navigateUp(view: View): Boolean {
        return Navigation.findNavController(view).navigateUp()
    }

    fun openLoanActions(view: View) {
        // Does nothing until setLoan has supplied a loan, so early taps are ignored.
        // The fragment builds the loan actions menu from historyEvent, so the loan is sent there.
        loan.value?.let {
            mutableHistoryEvent.value = Event(it)
        }
    }

    /**
     * Ignored while no loan is set, like the other handlers, but posts to detailsEvent instead of
     * historyEvent.
     */
    fun onDetailsClicked() {
        loan.value?.let {
            mutableDetailsEvent.value = Event(it)
        }
    }

    fun onHistoryClicked() {
        loan.value?.let {
            mutableHistoryEvent.value = Event(it)
        }
    }

    fun setLoan(currentLoan: PortfolioLoan) {
        mutableLoan.value = currentLoan
        // A null history and an empty list both give false; a list with one entry gives true.
        mutableHasHistory.value = !currentLoan.loanHistory.isNullOrEmpty()
    }
}
