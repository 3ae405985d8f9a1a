/*
 * Keeps the offers tab's list, the filter applied to it and the requests that change it. setOffers
 * either takes a list from outside or fetches one, and toggleFavorite flips one offer's flag on
 * the server before rewriting the local list. displayedOffers and generalRequest are mediators
 * wired in init, so they recompute whenever one of their sources changes. Both coroutines share
 * one exception handler that turns thrown errors into an error resource on generalRequest, which
 * feedbackMessageLiveData translates into a one-time message.
 */
package com.lorvedor.credex.android.ui.offers

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.common.EVENT_ADD_FAVORITE
import com.lorvedor.credex.android.common.EVENT_PARAM_OFFER_ID
import com.lorvedor.credex.android.common.EVENT_PARAM_USER_ID
import com.lorvedor.credex.android.common.EVENT_REMOVE_FAVORITE
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.EventLoggerManager
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.offer.Offer
import com.lorvedor.credex.android.common.repositories.OffersRepository
import com.lorvedor.credex.android.common.succeeded
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Holds the offers tab list, the ALL/FAVORITES filter over it and the favorite toggles, and reports
 * every change of the list through offersChangedEvent so the dashboard copy can follow it.
 */
class OffersViewModel(
    app: Application,
    private val offersRepository: OffersRepository,
    private val userManager: UserManager
) : ErrorHandlingViewModel(app) {
    /**
     * Kept so the event logging inside the coroutine can reach the application context.
     */
    private val application: Application = app

    /**
     * The unfiltered list; only setOffers and a successful toggleFavorite write it.
     */
    private val mutableOffers = MutableLiveData<List<Offer>>()
    val offers: LiveData<List<Offer>> = mutableOffers

    /**
     * Starts at ALL, so displayedOffers shows every offer until a filter is clicked.
     */
    private val mutableFilter = MutableLiveData(OffersFilter.ALL)
    val filter: LiveData<OffersFilter> = mutableFilter

    /**
     * The offers list seen through the current filter; recomputed when either of them changes.
     */
    private val mutableDisplayedOffers = MediatorLiveData<List<Offer>>()
    val displayedOffers: LiveData<List<Offer>> = mutableDisplayedOffers

    private val mutableRefreshRequest = MutableLiveData<Resource<List<Offer>>>()
    val refreshRequest: LiveData<Resource<List<Offer>>> = mutableRefreshRequest

    /**
     * Not exposed directly; observers see its states through generalRequest.
     */
    private val mutableFavoriteRequest = MutableLiveData<Resource<Unit>>()

    private val mutableGeneralRequest = MediatorLiveData<Resource<Any>>()
    val generalRequest: LiveData<Resource<Any>> = mutableGeneralRequest

    /**
     * Set only by toggleFavorite after a successful request, and carries no payload.
     */
    private val mutableOffersChangedEvent = MutableLiveData<Event<Unit>>()
    val offersChangedEvent: LiveData<Event<Unit>> = mutableOffersChangedEvent

    /**
     * Refresh and favorite results both flow into generalRequest, so one observer sees loading and
     * error states from either request.
     */
    init {
        // Both sources call the same applyFilter, which reads the current value of each, so it
        // does not matter which one changed.
        mutableDisplayedOffers.addSource(offers) { mutableDisplayedOffers.value = applyFilter() }
        mutableDisplayedOffers.addSource(filter) { mutableDisplayedOffers.value = applyFilter() }

        // Whichever request emitted last wins, so a favorite toggle's loading state replaces a
        // refresh's error on generalRequest.
        mutableGeneralRequest.addSource(mutableRefreshRequest) { mutableGeneralRequest.value = it }
        mutableGeneralRequest.addSource(mutableFavoriteRequest) { mutableGeneralRequest.value = it }
    }

    /**
     * Emits the translated error for ERROR states and an empty string for every other status.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> =
        generalRequest.mapToSingleLiveEvent { if (it.status == Status.ERROR) translateError(it.exception) else "" }

    // Network errors are reported as they are, anything else as a general error
    private class CoroutineErrorHandler(
        key: CoroutineContext.Key<*>,
        private val model: OffersViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * For example, an IOException thrown by the repository ends up as a GeneralException,
         * while a NetworkException keeps its type when passed to translateError.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val e: Exception =
                if (exception is NetworkException) exception else GeneralException()
            model.mutableGeneralRequest.value = Resource.error(10, e)
        }
    }

    /**
     * Passing the standard key makes the coroutine context treat this element as its exception
     * handler.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key, this)

    private fun applyFilter(): List<Offer> {
        // A null list, before any offers arrive, yields an empty result; with FAVORITES only
        // offers whose favorite is true remain, so three offers with one favorite show one.
        val all = offers.value.orEmpty()
        return if (filter.value == OffersFilter.FAVORITES) all.filter { it.favorite } else all
    }

    /**
     * A non-null list is shown as is, with no request. Null fetches the offers from the
     * repository; refreshRequest carries the loading state and then the result.
     */
    fun setOffers(list: List<Offer>?) {
        if (list != null) {
            mutableOffers.value = list
        } else {
            // Runs on viewModelScope, so the fetch is cancelled when the view model is cleared.
            viewModelScope.launch(exceptionHandler) {
                mutableRefreshRequest.value = Resource.loading()
                val result = offersRepository.getOffers()
                // The list changes only when the response carries data, so a failed refresh keeps
                // the previous one.
                result.data?.let { mutableOffers.value = it }
                // The result is published whether it succeeded or failed, which ends the loading
                // state.
                mutableRefreshRequest.value = result
            }
        }
    }

    fun onAllFilterClicked() {
        mutableFilter.value = OffersFilter.ALL
    }

    fun onFavoritesFilterClicked() {
        mutableFilter.value = OffersFilter.FAVORITES
    }

    /**
     * Requests the flipped favorite flag. The list changes only after the repository reports
     * success, so a failed call leaves the shown state unchanged.
     */
    fun toggleFavorite(offer: Offer) {
        viewModelScope.launch(exceptionHandler) {
            mutableFavoriteRequest.value = Resource.loading()
            // The id and the target flag come from the offer as passed in, not from the current
            // list.
            val result = offersRepository.setFavoriteOffer(offer.offerDetails.id, !offer.favorite)
            mutableFavoriteRequest.value = result
            if (result.succeeded) {
                // first() waits for the user flow's first emission; a null user logs the event
                // with a null user id.
                val user = userManager.userFlow.first()
                // The event name is taken from the state before the toggle: an offer that was
                // favorite logs a removal.
                EventLoggerManager.logEvent(
                    application.applicationContext,
                    if (offer.favorite) EVENT_REMOVE_FAVORITE else EVENT_ADD_FAVORITE,
                    bundleOf(
                        EVENT_PARAM_USER_ID to user?.userId,
                        EVENT_PARAM_OFFER_ID to offer.offerDetails.id
                    )
                )

                val updatedOffer = offer.copy(favorite = !offer.favorite)
                // Every entry with the same offer id is replaced by the toggled copy; toggling a
                // favorite offer sets its flag to false in the list, and under the FAVORITES
                // filter it then drops out of displayedOffers.
                mutableOffers.value = offers.value.orEmpty().map {
                    if (it.offerDetails.id == offer.offerDetails.id) updatedOffer else it
                }
                mutableOffersChangedEvent.value = Event(Unit)
            }
        }
    }
}
