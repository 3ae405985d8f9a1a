/*
 * Exposes one read-only LiveData stream per loan type, and each emit method pushes a new
 * Event(Unit) onto its stream. The dialog fragment observes the three streams and turns whichever
 * one fires into its result.
 */
package com.lorvedor.credex.android.ui.loan.chooseLoanType

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvedor.credex.android.common.Event
import ro.evdavel.base.viewmodel.BaseViewModel

class ChooseLoanTypeViewModel(app: Application) : BaseViewModel(app) {

    /**
     * The mutable source stays private, and observers see only the LiveData view of it.
     */
    private val consumerGoodsEvents = MutableLiveData<Event<Unit>>()
    val consumerGoodsSelected: LiveData<Event<Unit>> = consumerGoodsEvents

    private val revolvingEvents = MutableLiveData<Event<Unit>>()
    val revolvingSelected: LiveData<Event<Unit>> = revolvingEvents

    private val personalNeedsEvents = MutableLiveData<Event<Unit>>()
    val personalNeedsSelected: LiveData<Event<Unit>> = personalNeedsEvents

    fun emitConsumerGoodsSelected() {
        // Setting value is a LiveData setValue call, so these emit methods must be called on the
        // main thread.
        consumerGoodsEvents.value = Event(Unit)
    }

    fun emitPersonalNeedsSelected() {
        personalNeedsEvents.value = Event(Unit)
    }

    fun emitRevolvingSelected() {
        revolvingEvents.value = Event(Unit)
    }
}
