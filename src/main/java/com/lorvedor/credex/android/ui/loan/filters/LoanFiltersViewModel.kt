/*
 * Holds the state of four loan-type filter toggles: whether each type is available, whether it is
 * selected, and whether it may be deselected. setFilters seeds these flags and the list of types
 * that are both available and selected. Each click handler emits a named click event and then
 * calls toggleType, which syncs that list with the type's selected flag and recomputes
 * removability. As a result, the last listed type is marked not removable. setFilters has to run
 * before any click, because until then the list is null and toggling does nothing.
 */
package com.lorvedor.credex.android.ui.loan.filters

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import ro.evdavel.base.viewmodel.BaseViewModel

class LoanFiltersViewModel(application: Application) : BaseViewModel(application) {

    private val _personalAvailable: MutableLiveData<Boolean> = MutableLiveData(false)
    val personalAvailableLive: LiveData<Boolean> = _personalAvailable

    private val _goodsAvailable: MutableLiveData<Boolean> = MutableLiveData(false)
    val goodsAvailableLive: LiveData<Boolean> = _goodsAvailable

    private val _revolvingAvailable: MutableLiveData<Boolean> = MutableLiveData(false)
    val revolvingAvailableLive: LiveData<Boolean> = _revolvingAvailable

    private val _autoAvailable: MutableLiveData<Boolean> = MutableLiveData(false)
    val autoAvailableLive: LiveData<Boolean> = _autoAvailable

    /**
     * The selected flags are publicly mutable. toggleType takes their current value as the state
     * to apply, not as the state before the click.
     */
    val personalSelected: MutableLiveData<Boolean> = MutableLiveData(true)

    val goodsSelected: MutableLiveData<Boolean> = MutableLiveData(true)

    val revolvingSelected: MutableLiveData<Boolean> = MutableLiveData(true)

    val autoSelected: MutableLiveData<Boolean> = MutableLiveData(true)

    private val _personalRemovable: MutableLiveData<Boolean> = MutableLiveData(true)
    val personalRemovableLive: LiveData<Boolean> = _personalRemovable

    private val _goodsRemovable: MutableLiveData<Boolean> = MutableLiveData(true)
    val goodsRemovableLive: LiveData<Boolean> = _goodsRemovable

    private val _revolvingRemovable: MutableLiveData<Boolean> = MutableLiveData(true)
    val revolvingRemovableLive: LiveData<Boolean> = _revolvingRemovable

    private val _autoRemovable: MutableLiveData<Boolean> = MutableLiveData(true)
    val autoRemovableLive: LiveData<Boolean> = _autoRemovable

    private val _clickEvents: MutableLiveData<Event<String>> = MutableLiveData()
    val clickEventsLive: LiveData<Event<String>> = _clickEvents

    /**
     * Stays null until setFilters runs. While it is null, toggleType and refreshRemovable return
     * without doing anything.
     */
    private val selectedTypes: MutableLiveData<MutableList<LoanType>> = MutableLiveData()

    fun setFilters(availableFilters: Array<LoanType>, selectedFilters: Array<LoanType>) {
        // A type can be flagged selected here yet be left out of selectedTypes when it is not also
        // available.
        personalSelected.value = selectedFilters.contains(LoanType.PERSONAL)
        goodsSelected.value = selectedFilters.contains(LoanType.GOODS)
        revolvingSelected.value = selectedFilters.contains(LoanType.REVOLVING)
        autoSelected.value = selectedFilters.contains(LoanType.AUTO)

        _personalAvailable.value = availableFilters.contains(LoanType.PERSONAL)
        _goodsAvailable.value = availableFilters.contains(LoanType.GOODS)
        _revolvingAvailable.value = availableFilters.contains(LoanType.REVOLVING)
        _autoAvailable.value = availableFilters.contains(LoanType.AUTO)

        // Only types both available and selected are listed. For example, available
        // [PERSONAL, GOODS] with selected [GOODS, AUTO] lists one type, so it starts not removable.
        selectedTypes.value =
            availableFilters.toSet().intersect(selectedFilters.toSet()).toMutableList()
        refreshRemovable()
    }

    /**
     * The event is set before toggling, so the fragment result fires even when the toggle changes
     * nothing.
     */
    fun onPersonalNeedsLoansClick() {
        _clickEvents.value = Event("personal_needs_loans_click")
        toggleType(LoanType.PERSONAL)
    }

    fun onGoodsLoansClick() {
        _clickEvents.value = Event("goods_loans_click")
        toggleType(LoanType.GOODS)
    }

    fun onRevolvingLoansClick() {
        _clickEvents.value = Event("revolving_loans_click")
        toggleType(LoanType.REVOLVING)

    }

    fun onAutoLoansClick() {
        _clickEvents.value = Event("auto_loans_click")
        toggleType(LoanType.AUTO)
    }

    /**
     * For example, with [PERSONAL, GOODS] listed and personalSelected now false, PERSONAL is
     * removed. That leaves [GOODS], so GOODS becomes not removable. A true flag for a type already
     * listed adds no duplicate.
     */
    private fun toggleType(type: LoanType) {
        selectedTypes.value?.let { types ->
            val isSelected = when (type) {
                LoanType.PERSONAL -> personalSelected.value
                LoanType.GOODS -> goodsSelected.value
                LoanType.REVOLVING -> revolvingSelected.value
                LoanType.AUTO -> autoSelected.value
            }
            // A null flag counts as deselected.
            if (isSelected == true) {
                if (!types.contains(type)) {
                    types.add(type)
                }
            } else {
                types.remove(type)
            }
            refreshRemovable()
        }
    }

    // Each listed type stays removable only while more than one type is listed.
    private fun refreshRemovable() {
        // Only types still listed are updated. For example, after PERSONAL is removed from
        // [PERSONAL, GOODS], _goodsRemovable becomes false while _personalRemovable keeps its last
        // value, true.
        selectedTypes.value?.let { types ->
            types.forEach {
                when (it) {
                    LoanType.PERSONAL -> _personalRemovable.value = types.size > 1
                    LoanType.GOODS -> _goodsRemovable.value = types.size > 1
                    LoanType.REVOLVING -> _revolvingRemovable.value = types.size > 1
                    LoanType.AUTO -> _autoRemovable.value = types.size > 1
                }
            }
        }
    }
}
