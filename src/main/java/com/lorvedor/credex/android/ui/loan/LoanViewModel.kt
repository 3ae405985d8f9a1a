/*
 * Holds the state behind the loans screen: the loan list, the status and type filters, derived
 * visibility flags and one-shot UI events. Loans enter through fetchLoans, either as a list passed
 * in or from LoansRepository. setLoans numbers each loan within its status and type and records
 * which types each status contains before publishing the list. The derived flags are recomputed
 * from selectedStatus, reading the loan list and type lists as they are at that moment, so a
 * setSelectedStatus call after setLoans refreshes them. Click handlers only post Event values for
 * the screen to observe, and network failures reach loansResourceLive through a coroutine
 * exception handler.
 */
package com.lorvedor.credex.android.ui.loan

import android.app.Application
import android.widget.RadioGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.portfolio.LoanStatus
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import com.lorvedor.credex.android.common.models.portfolio.LoansResponse
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.common.repositories.LoansRepository
import com.lorvedor.credex.android.common.repositories.NotificationsRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class LoanViewModel(
    private val application: Application,
    userManager: UserManager,
    notificationsRepository: NotificationsRepository,
    private val loansRepository: LoansRepository)
    : ErrorHandlingViewModel(application) {

    // user
    private val user: LiveData<User?> = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    // loans list
    private val loansData = MutableLiveData<List<PortfolioLoan>>()
    val loans = loansData as LiveData<List<PortfolioLoan>>

    /**
     * Loan types present among active loans, rebuilt by assignIndexes. The list is mutated in
     * place, so observers of this LiveData are not notified, and readers see the new contents only
     * on their next read of value.
     */
    private val activeTypes = MutableLiveData<MutableList<LoanType>>(mutableListOf())
    /**
     * Same as activeTypes, for inactive loans.
     */
    private val inactiveTypes = MutableLiveData<MutableList<LoanType>>(mutableListOf())

    /**
     * Carries the status picked in the radio group together with the checked button id.
     */
    private val filterEvent = MutableLiveData<Event<Pair<LoanStatus, Int>>>()
    val filterEventLive = filterEvent as LiveData<Event<Pair<LoanStatus, Int>>>

    private val dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEventLive = dismissEvent as LiveData<Event<Unit>>

    private val retryEvent = MutableLiveData<Event<Unit>>()
    val retryEventLive = retryEvent as LiveData<Event<Unit>>

    private val viewEvent = MutableLiveData<Event<Unit>>()
    val viewEventLive = viewEvent as LiveData<Event<Unit>>

    /**
     * Pair of the types present for the current status and the user's selected types, sent by
     * postApplyFilter.
     */
    private val filterApplyEvent = MutableLiveData<Event<Pair<List<LoanType>, List<LoanType>>>>()
    val filterApplyEventLive = filterApplyEvent as LiveData<Event<Pair<List<LoanType>, List<LoanType>>>>

    private val repayEvent = MutableLiveData<Event<Unit>>()
    val repayEventLive = repayEvent as LiveData<Event<Unit>>

    private val moreEvent = MutableLiveData<Event<Unit>>()
    val moreEventLive = moreEvent as LiveData<Event<Unit>>

    private val refreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEventLive = refreshEvent as LiveData<Event<Unit>>

    private val toggleEvent = MutableLiveData<Event<Unit>>()
    val toggleEvents = toggleEvent as LiveData<Event<Unit>>

    private val qaAppEvent = MutableLiveData<Event<Unit>>()
    val qaAppEvents = qaAppEvent as LiveData<Event<Unit>>

    private val simulatorEvent = MutableLiveData<Event<Unit>>()
    val simulatorEvents = simulatorEvent as LiveData<Event<Unit>>

    /**
     * Types the user keeps visible. It starts with all four and is toggled in place by toggleType,
     * which replaces the list only when resetting.
     */
    private val selectedTypes = MutableLiveData(
        mutableListOf(LoanType.GOODS, LoanType.REVOLVING, LoanType.PERSONAL, LoanType.AUTO))

    private val selectedStatus = MutableLiveData(LoanStatus.ACTIVE)
    val selectedStatusLive = selectedStatus as LiveData<LoanStatus>

    /**
     * True when the selected status has more than one loan type. It is recomputed only when
     * selectedStatus changes, not when the type lists are rebuilt, so it reflects the lists as
     * they were at the last status change.
     */
    val canClearActive: LiveData<Boolean> = selectedStatusLive.map {
        if (it == LoanStatus.ACTIVE && (activeTypes.value?.size ?: 0) > 1) {
            return@map true
        }
        if (it == LoanStatus.INACTIVE && (inactiveTypes.value?.size ?: 0) > 1) {
            return@map true
        }
        return@map false
    }

    /**
     * For ACTIVE this is true only with exactly one active loan; for INACTIVE it is true with zero
     * or one inactive loans. For example, two active and no inactive loans give false on ACTIVE
     * and true on INACTIVE.
     */
    val singleActive: LiveData<Boolean> = selectedStatusLive.map {
        val countActiveLoans = loans.value?.count { it.credexContractStatus == LoanStatus.ACTIVE } ?: 0
        val countInactiveLoans = loans.value?.count { it.credexContractStatus == LoanStatus.INACTIVE } ?: 0

        if (it == LoanStatus.ACTIVE && countActiveLoans == 1 || it == LoanStatus.INACTIVE && countInactiveLoans <= 1) {
            return@map true
        } else {
            return@map false
        }
    }

    /**
     * Counts loans of whichever status is selected, and a missing list counts as zero.
     */
    val multipleActive: LiveData<Boolean> = selectedStatusLive.map { status ->
        val countLoans = loans.value?.count { it.credexContractStatus == status } ?: 0
        return@map countLoans > 1
    }

    /**
     * True only when INACTIVE is selected and the loaded list has no inactive loans, which
     * includes the case where no list is set yet.
     */
    val hasInactiveFilter: LiveData<Boolean> = selectedStatusLive.map {
        val countLoans = loans.value?.count { it.credexContractStatus == LoanStatus.INACTIVE } ?: 0
        return@map countLoans == 0 && it == LoanStatus.INACTIVE
    }

    /**
     * Mirror of hasInactiveFilter for the ACTIVE status.
     */
    val noActiveLoans: LiveData<Boolean> = selectedStatusLive.map {
        val countLoans = loans.value?.count { it.credexContractStatus == LoanStatus.ACTIVE } ?: 0
        return@map countLoans == 0 && it == LoanStatus.ACTIVE
    }

    /**
     * Set by setLoans just before the list itself, false until then.
     */
    private val hasLoans = MutableLiveData(false)
    val hasLoansLive = hasLoans as LiveData<Boolean>

    /**
     * New loans arriving re-run the status filter, so the list shows them.
     */
    val statusFilterChanges: LiveData<List<PortfolioLoan>> = loans

    // The header's new-loan icon and the apply-for-loan cards are shown once the user has loans;
    // without loans the no-active-loan cards offer the same actions.
    val showPrimaryIcon: LiveData<Boolean> = hasLoansLive
    val revolvingCardVisible: LiveData<Boolean> = hasLoansLive

    // The type filter is offered only when the selected status spans more than one loan type.
    val loanVisible: LiveData<Boolean> = canClearActive

    // notifications
    private val unreadCount = notificationsRepository.getUnreadNotificationsCount().asLiveData(viewModelScope.coroutineContext)
    /**
     * True while the repository reports at least one unread notification.
     */
    val hasUnread = unreadCount.map { it > 0 }

    //region networking
    private val exceptionHandler = LoanExceptionHandler(this)

    /**
     * Holds loading, then the repository result. fetchLoans writes it, and LoanExceptionHandler
     * writes it on errors.
     */
    private val loansResponse = MutableLiveData<Resource<LoansResponse>>()
    val loansResourceLive = loansResponse as LiveData<Resource<LoansResponse>>

    /**
     * Maps each ERROR resource to a message via translateError; every other status maps to an
     * empty string.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = loansResourceLive.mapToSingleLiveEvent {
        when(it.status) {
            Status.ERROR -> translateError(it.exception)
            else -> ""
        }
    }
    //endregion

    private fun setActiveTypes(personal: Boolean, goods: Boolean, revolving: Boolean, auto: Boolean) {
        // Clears and refills the existing list in the fixed order PERSONAL, GOODS, REVOLVING,
        // AUTO, whatever order the loans came in. Readers such as canClearActive and
        // postApplyFilter see the change on their next read.
        activeTypes.value?.clear()
        if (personal) activeTypes.value?.add(LoanType.PERSONAL)
        if (goods) activeTypes.value?.add(LoanType.GOODS)
        if (revolving) activeTypes.value?.add(LoanType.REVOLVING)
        if (auto) activeTypes.value?.add(LoanType.AUTO)
    }

    private fun setInactiveTypes(personal: Boolean, goods: Boolean, revolving: Boolean, auto: Boolean) {
        // Same in-place rebuild for the inactive list.
        inactiveTypes.value?.clear()
        if (personal) inactiveTypes.value?.add(LoanType.PERSONAL)
        if (goods) inactiveTypes.value?.add(LoanType.GOODS)
        if (revolving) inactiveTypes.value?.add(LoanType.REVOLVING)
        if (auto) inactiveTypes.value?.add(LoanType.AUTO)
    }

    private fun isTypeSelected(type: LoanType): Boolean {
        // A missing selection counts as no type selected, so getFilteredLoans then returns
        // nothing.
        return selectedTypes.value?.contains(type) ?: false
    }

    /**
     * Orders loans by ascending contract ID, so indexes follow ID order rather than the order the
     * list arrived in.
     */
    private class ContractIdComparator : Comparator<PortfolioLoan> {
        override fun compare(o1: PortfolioLoan, o2: PortfolioLoan): Int {
            return compareValues(o1.credexContractID, o2.credexContractID)
        }
    }

    fun postRepay() { repayEvent.value = Event(Unit) }
    fun postMore() { moreEvent.value = Event(Unit) }
    fun postRefresh() { refreshEvent.value = Event(Unit) }
    fun postRetry() { retryEvent.value = Event(Unit) }
    fun postView() { viewEvent.value = Event(Unit) }
    fun postDismiss() { dismissEvent.value = Event(Unit) }
    fun postToggle() { toggleEvent.value = Event(Unit) }

    /**
     * Several handlers share one event. The notifications click posts a refresh, the primary icon
     * and both new-loan actions post a toggle, and the two apply actions below post a dismiss.
     * onApplyForLoanClick posts a retry, and onIconEyeClick sends the filter data.
     */
    fun onNotificationsClicked() = postRefresh()
    fun onFaqClicked() { qaAppEvent.value = Event(Unit) }
    fun onPrimaryIconClicked() = postToggle()
    fun onNewLoanClick() = postToggle()
    fun startNewLoan() = postToggle()
    fun onIconEyeClick() = postApplyFilter()
    fun onApplyForLoanClick() = postRetry()
    fun onApplyForPersonalLoanClick() = postDismiss()
    fun onApplyClicked() = postDismiss()
    fun onRequestClicked() { simulatorEvent.value = Event(Unit) }

    fun postApplyFilter() {
        // Nothing is sent until a type selection exists.
        if (selectedTypes.value == null) return

        // Any status other than ACTIVE, including none, uses the inactive type list.
        if (selectedStatusLive.value == LoanStatus.ACTIVE) {
            if (activeTypes.value != null) {
                filterApplyEvent.value = Event(Pair(activeTypes.value!!, selectedTypes.value!!))
            }
        } else if (inactiveTypes.value != null) {
            filterApplyEvent.value = Event(Pair(inactiveTypes.value!!, selectedTypes.value!!))
        }
    }

    fun onFilterChecked(radioGroup: RadioGroup, checkedId: Int) {
        // Any checked id other than rbFilterActive counts as INACTIVE. This only emits the event
        // and leaves selectedStatus to setSelectedStatus.
        if (checkedId == R.id.rbFilterActive) {
            filterEvent.value = Event(Pair(LoanStatus.ACTIVE, checkedId))
        } else {
            filterEvent.value = Event(Pair(LoanStatus.INACTIVE, checkedId))
        }
    }

    /**
     * Gives each loan of the given status its zero-based position among same-type loans of that
     * status, then records which types that status contains. For example, active loans with IDs 3
     * PERSONAL, 1 GOODS and 2 PERSONAL sort to 1, 2, 3 and get indexes 0, 0 and 1. That leaves one
     * goods and two personal loans, so the active types become PERSONAL and GOODS.
     */
    private fun assignIndexes(loanList: List<PortfolioLoan>, status: LoanStatus) {
        val countPersonal = 0
        val countGoods = 0
        val countRevolving = 0
        val countAuto = 0

        // The fold threads four running counters, packed as a Triple whose third part is a
        // revolving and auto Pair. Each step returns the counters with the matched type's counter
        // incremented.
        val (totalPersonal, totalGoods, totalRevolvingAuto) = loanList.sortedWith(ContractIdComparator())
            .filter { it.credexContractStatus == status }
            .fold(Triple(countPersonal, countGoods, Pair(countRevolving, countAuto)))
            { (countPersonal, countGoods, countRevolvingAuto), loan ->

                val (countRevolving, countAuto) = countRevolvingAuto

                // Loans of any other type get no index and change no counter, so they never show
                // up in the type lists.
                when (loan.credexContractType) {
                    LoanType.PERSONAL -> {
                        // Writes into the loan object itself, so the index is visible to every
                        // holder of the same list.
                        loan.index = countPersonal
                        Triple(countPersonal + 1, countGoods, Pair(countRevolving, countAuto))
                    }
                    LoanType.GOODS -> {
                        loan.index = countGoods
                        Triple(countPersonal, countGoods + 1, Pair(countRevolving, countAuto))
                    }
                    LoanType.REVOLVING -> {
                        loan.index = countRevolving
                        Triple(countPersonal, countGoods , Pair(countRevolving+1, countAuto))
                    }
                    LoanType.AUTO -> {
                        loan.index = countAuto
                        Triple(countPersonal, countGoods , Pair(countRevolving, countAuto+1))
                    }
                    else -> Triple(countPersonal, countGoods, Pair(countRevolving, countAuto))
                }
            }

        val (totalRevolving, totalAuto) = totalRevolvingAuto

        val active: Boolean = status == LoanStatus.ACTIVE

        // Only the list for the given status is rebuilt, so setLoans needs one call per status.
        if (active) {
            setActiveTypes(totalPersonal > 0, totalGoods > 0, totalRevolving > 0, totalAuto > 0)
        } else {
            setInactiveTypes(totalPersonal > 0, totalGoods > 0, totalRevolving > 0, totalAuto > 0)
        }
    }

    fun setLoans(list: List<PortfolioLoan>) {
        // Indexes and type lists are settled before loansData is set, so observers of loans
        // receive already indexed loans with matching type lists.
        assignIndexes(list, LoanStatus.ACTIVE)
        assignIndexes(list, LoanStatus.INACTIVE)
        hasLoans.value = list.isNotEmpty()
        loansData.value = list
    }

    fun toggleType(type: LoanType?) {
        // A type is removed if present and added otherwise, so it never appears twice. The list
        // changes in place, and observers of selectedTypes are not notified.
        if (type != null) {
            selectedTypes.value?.run {
                if (contains(type)) {
                    remove(type)
                } else {
                    add(type)
                }
            }
        } else {
            // A null type resets the selection to all four types with a new list.
            selectedTypes.value = mutableListOf(LoanType.GOODS, LoanType.REVOLVING, LoanType.PERSONAL, LoanType.AUTO)
        }
    }

    /**
     * Setting the status recomputes every flag mapped from selectedStatusLive.
     */
    fun setSelectedStatus(selectedStatus: LoanStatus) {
        this.selectedStatus.value = selectedStatus
    }

    fun fetchLoans(list: List<PortfolioLoan>?) {
        if (list != null) { // skip fetching from API if loans were sent
            setLoans(list)
            return
        }
        // viewModelScope dispatches on the main thread, so value can be set directly. A thrown
        // error skips the remaining steps and goes to LoanExceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            loansResponse.value = Resource.loading()
            loansResponse.value = loansRepository.getLoans()
            val data = loansResponse.value?.data

            // With no data, as with an error result, the previous loans stay in place.
            if (data != null) {
                setLoans(data.credexCurrentLoans)
            }
        }
    }


    /**
     * Filters by selected status, then by selected types, and returns an empty list before any
     * loans are set.
     */
    fun getFilteredLoans() = loans.value?.filter { it.credexContractStatus == selectedStatus.value }?.filter { isTypeSelected(it.credexContractType) } ?: listOf()

    // networking exceptions
    private class LoanExceptionHandler(private val model: LoanViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // Anything that is not a NetworkException is replaced by a new GeneralException, so its
        // original type and message are dropped.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val exception1 = if (exception is NetworkException) exception else GeneralException()
            model.apply {
                // Posts the error with a fixed code, which feedbackMessageLiveData turns into a
                // message.
                loansResponse.value = Resource.error(10, exception1)
            }
        }
    }
}
