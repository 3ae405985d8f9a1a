/*
 * Backs the offer details screen. It holds the displayed Offer, handles the details, favorite and
 * registration-link buttons, and exposes Event-wrapped LiveData that the screen observes for the
 * URLs and link lists to open. Favorite toggling and the personal-loan URL fetch each publish a
 * Resource, and generalRequest merges the two. Uncaught coroutine failures are also written into
 * generalRequest as errors, and feedbackMessageLiveData turns that stream into a message string.
 * setOffer must run before the button handlers, because without an offer they return without doing
 * anything.
 */
package com.lorvedor.credex.android.ui.offers.details

import android.app.Application
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.EventLoggerManager
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.offer.LinkRedirect
import com.lorvedor.credex.android.common.models.offer.Offer
import com.lorvedor.credex.android.common.repositories.LoansRepository
import com.lorvedor.credex.android.common.repositories.OffersRepository
import com.lorvedor.credex.android.common.succeeded
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class OfferDetailsViewModel(
    app: Application,
    private val offersRepository: OffersRepository,
    private val loansRepository: LoansRepository,
    private val userManager: UserManager
) : ErrorHandlingViewModel(app) {
    private val application: Application = app
    private val mutableFavoriteRequest = MediatorLiveData<Resource<Unit>>()
    /**
     * This is the same instance as mutableFavoriteRequest, not a read-only view, and init
     * registers it as a source of mutableGeneralRequest.
     */
    private val favoriteRequest = mutableFavoriteRequest

    private val mutablePersonalNeedsUrl = MutableLiveData<Resource<String>>()
    private val personalNeedsUrl = mutablePersonalNeedsUrl

    private val mutableGeneralRequest = MediatorLiveData<Resource<Any>>()
    /**
     * Holds the latest value from the favorite request, the personal-needs URL request, or the
     * coroutine error handler, whichever was set last.
     */
    val generalRequest: LiveData<Resource<Any>> = mutableGeneralRequest

    private val mutableOffer = MutableLiveData<Offer>()
    val offer: LiveData<Offer> = mutableOffer

    private val mutableOfferEvent = MediatorLiveData<Event<Offer>>()
    /**
     * Emits only after a successful favorite toggle, and carries the offer with its flag already
     * flipped.
     */
    val offerEvent: LiveData<Event<Offer>> = mutableOfferEvent

    private val mutableLinkReg = MediatorLiveData<Event<String>>()
    val linkReg: LiveData<Event<String>> = mutableLinkReg

    private val mutableRedirectLinks = MutableLiveData<Event<List<LinkRedirect>>>()
    /**
     * Set when an offer that is not a personal loan has more than one redirect link. A single link
     * goes to merchantUrl instead.
     */
    val redirectLinks: LiveData<Event<List<LinkRedirect>>> = mutableRedirectLinks

    private val mutableMerchantUrl = MutableLiveData<Event<String>>()
    val merchantUrl: LiveData<Event<String>> = mutableMerchantUrl

    init {
        // Both sources forward every value unchanged, so generalRequest also sees each loading
        // state.
        mutableGeneralRequest.addSource(favoriteRequest) { resource ->
            mutableGeneralRequest.value = resource
        }

        mutableGeneralRequest.addSource(personalNeedsUrl) { resource ->
            mutableGeneralRequest.value = resource
        }
    }

    /**
     * Each coroutine launched here carries this handler. An uncaught NetworkException is kept as
     * it is, and any other throwable is replaced by a GeneralException, before being published as
     * an error Resource.
     */
    private class CoroutineErrorHandler(
        key: CoroutineContext.Key<*>,
        private val model: OfferDetailsViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            val e: Exception =
                if (exception is NetworkException) exception else GeneralException()
            model.mutableGeneralRequest.value = Resource.error(10, e)
        }
    }

    /**
     * It is built with the standard CoroutineExceptionHandler key, so launch uses it as the
     * context's exception handler.
     */
    private val exceptionHandler = CoroutineErrorHandler(
        CoroutineExceptionHandler.Key,
        this@OfferDetailsViewModel
    )

    /**
     * Publishes loading and then the repository result. A non-null URL is sent to merchantUrl
     * before the result is published, so merchantUrl observers are notified first.
     */
    private suspend fun fetchPersonalNeedsUrl() {
        mutablePersonalNeedsUrl.value = Resource.loading()
        val personalNeedsUrl: Resource<String> = loansRepository.getPersonalNeedsLoanUrl();
        personalNeedsUrl.data?.let {
            mutableMerchantUrl.value = Event(it)
        }
        mutablePersonalNeedsUrl.value = personalNeedsUrl
    }

    fun setOffer(offer: Offer) {
        mutableOffer.value = offer
    }

    fun navigateUp(view: View): Boolean {
        return Navigation.findNavController(view).navigateUp()
    }

    fun onDetailsBtnClicked() {
        viewModelScope.launch(exceptionHandler) {
            // The offer is read when the coroutine runs. If setOffer was never called, the
            // coroutine ends without logging anything.
            val offer = offer.value ?: return@launch
            // first() suspends until userFlow emits, and a null user is logged with a null
            // user_id.
            val user = userManager.userFlow.first()

            EventLoggerManager.logEvent(
                application.applicationContext,
                "vreau_oferta",
                bundleOf(
                    "user_id" to user?.userId,
                    "offer_id" to offer.offerDetails.id
                )
            )

            // Personal loans fetch their URL from the repository, and other types use the offer's
            // own links. For example, a list of two links goes to redirectLinks, a single link
            // goes to merchantUrl only if its merchantUrl is non-null, and an empty or null list
            // emits nothing.
            if (offer.offerDetails.offerType == "PersonalLoan") {
                fetchPersonalNeedsUrl()
            } else {
                offer.offerDetails.linkRedirect?.let {
                    if (it.size > 1) {
                        mutableRedirectLinks.value = Event(it)
                    } else {
                        it.firstOrNull()?.merchantUrl?.let { merchantUrl ->
                            mutableMerchantUrl.value = Event(merchantUrl)
                        }
                    }
                }
            }
        }
    }

    fun onFavoriteBtnClicked() {
        viewModelScope.launch(exceptionHandler) {
            val offer = offer.value ?: return@launch
            mutableFavoriteRequest.value = Resource.loading()
            // Sends the opposite of the current flag: an offer with favorite=false is sent with
            // isFavorite=true.
            val result = offersRepository.setFavoriteOffer(
                offerId = offer.offerDetails.id,
                isFavorite = !offer.favorite
            )
            mutableFavoriteRequest.value = result
            // Only on success does it log an event chosen from the old flag and replace offer with
            // a copy whose flag is flipped. A second click then sends the reverse request.
            if (mutableFavoriteRequest.value?.succeeded == true) {
                val user = userManager.userFlow.first()
                EventLoggerManager.logEvent(
                    application.applicationContext,
                    if (offer.favorite) "elimina_oferta_favorita" else "adauga_oferta_favorita",
                    bundleOf(
                        "user_id" to user?.userId,
                        "offer_id" to offer.offerDetails.id
                    )
                )

                val updatedOffer = offer.copy(favorite = !offer.favorite)
                mutableOffer.value = updatedOffer
                mutableOfferEvent.value = Event(updatedOffer)
            }
        }
    }

    fun onLinkRegClicked() {
        // Runs synchronously without a coroutine, and emits nothing when there is no offer or no
        // linkReg.
        offer.value?.offerDetails?.linkReg?.let {
            mutableLinkReg.value = Event(it)
        }
    }

    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = generalRequest.mapToSingleLiveEvent {
        when {
            else -> {
                // An ERROR status becomes translated error text, and every other status, including
                // loading and success, becomes an empty string.
                if (it.status == Status.ERROR) translateError(it.exception) else ""
            }
        }
    }
}
