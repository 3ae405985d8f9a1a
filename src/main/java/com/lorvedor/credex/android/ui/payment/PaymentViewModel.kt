/*
 * Drives the loan payment screen: it holds the selected loan and the user's amount text, validates
 * the amount, asks LoansRepository for a payment link or a payment status, and publishes the
 * outcomes. Each request writes loading and then its final Resource to its own LiveData. Both of
 * these are merged into generalRequest, which also receives coroutine failures from ErrorHandler,
 * and generalRequest is mapped into a single-shot feedback message. Successful data is also sent
 * as one-time Events. setLoan must run before submitPayment, because submitting needs the loan's
 * contract id and type.
 */
package com.lorvedor.credex.android.ui.payment

import android.app.Application
import android.view.View
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.formatSum
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.payment.PaymentStatusResponse
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.common.repositories.LoansRepository
import com.lorvedor.credex.android.common.serverExceptionApiCode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel
import java.text.NumberFormat
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PaymentViewModel(app: Application, private val loansRepository: LoansRepository) :
    ErrorHandlingViewModel(app) {

    /**
     * Kept to resolve string resources in getErrorSubtitle.
     */
    private val application: Application = app

    //region Live Data
    private val loanSwitch = MutableLiveData<PortfolioLoan>()

    val loan: LiveData<PortfolioLoan> = loanSwitch

    private val paymentAmount = MutableLiveData<String>()

    /**
     * Starts false, so no amount error shows before the first submit. Every call to parseAmount
     * sets it again.
     */
    private val amountErrorSwitch = MutableLiveData<Boolean>().apply { value = false }

    val amountError: LiveData<Boolean> = amountErrorSwitch
    /**
     * Request state for the link call. It is not exposed directly and reaches the screen only
     * through generalRequestMediator, wired in init.
     */
    private val paymentLinkResource = MutableLiveData<Resource<String>>()
    private val paymentLinkResourceLiveData: LiveData<Resource<String>> =
        paymentLinkResource

    private val paymentStatusResource =
        MutableLiveData<Resource<PaymentStatusResponse>>()
    private val paymentStatusResourceLiveData: LiveData<Resource<PaymentStatusResponse>> =
        paymentStatusResource

    /**
     * Wrapped in Event so that each returned link is consumed once by the observer.
     */
    private val paymentLinkEvent = MutableLiveData<Event<String>>()
    val paymentLinkEventLiveData: LiveData<Event<String>> =
        paymentLinkEvent

    private val paymentStatusEvent = MutableLiveData<Event<PaymentStatusResponse>>()
    val paymentStatusEventLiveData: LiveData<Event<PaymentStatusResponse>> =
        paymentStatusEvent

    //endregion
    private val generalRequestMediator = MediatorLiveData<Resource<Any>>()
    val generalRequest: LiveData<Resource<Any>> = generalRequestMediator
    private val feedbackMessage: MediatorSingleLiveEvent<String>
    /**
     * Passed to every launch below, so an exception from a repository call ends as an error
     * Resource on generalRequest.
     */
    private val exceptionHandler: CoroutineExceptionHandler = ErrorHandler(this)

    init {
        generalRequestMediator.addSource(
            paymentLinkResourceLiveData)
        { s -> postPaymentLinkResource(s) }
        generalRequestMediator.addSource(
            paymentStatusResourceLiveData)
        { s -> postPaymentStatusResource(s) }
        // Each generalRequest value becomes a feedback string through mapFeedbackMessage. Anything
        // that is not an error maps to an empty string.
        feedbackMessage = mapToSingleLiveEvent(
            generalRequest
        )
        { mapFeedbackMessage(it) }
    }

    /**
     * Parses with US number format, so "1,234.50" gives 1234.5. Null, empty or unparsable text,
     * zero and negative values set amountError and return null.
     */
    private fun parseAmount(): Double? {
        return try {
            val df = NumberFormat.getInstance(Locale.US)
            val amountStr = paymentAmount.value
            val number = amountStr?.let { df.parse(it) }
            val amount = number?.toDouble()
            if (amount != null && !(amount <= 0.0)) {
                amountErrorSwitch.value = false
                amount
            } else {
                amountErrorSwitch.value = true
                null
            }
        } catch (e: Exception) {
            amountErrorSwitch.value = true
            null
        }
    }

    private fun initPayment(amount: Double, contractId: String, loanType: LoanType) {
        viewModelScope.launch(exceptionHandler) {
            // Loading is published first, so generalRequest shows the request in progress while
            // the suspend call runs.
            paymentLinkResource.value = Resource.loading()
            val paymentLinkResource = loansRepository
                .initiatePayment(amount, contractId, loanType)
            val paymentLink = paymentLinkResource.data
            // The event is set before the resource is stored, so a link observer acts before the
            // final state reaches generalRequest. A link that is not a valid URL still updates the
            // resource but sends no event.
            if (paymentLink != null && URLUtil.isValidUrl(paymentLink)) {
                paymentLinkEvent.value = Event(paymentLink)
            }
            // The local val shadows the field, so the qualified name is needed to write the
            // LiveData.
            this@PaymentViewModel.paymentLinkResource.value = paymentLinkResource
        }
    }

    fun fetchPaymentStatus(orderId: String) {
        viewModelScope.launch(exceptionHandler) {
            paymentStatusResource.value = Resource.loading()
            val paymentStatusResource = loansRepository
                .getPaymentStatus(orderId)
            val paymentStatusResponse = paymentStatusResource.data
            // A status event is sent only when the response carries data. Errors reach the screen
            // solely through generalRequest.
            if (paymentStatusResponse != null) {
                paymentStatusEvent.value = Event(paymentStatusResponse)
            }
            this@PaymentViewModel.paymentStatusResource.value = paymentStatusResource
        }
    }

    /**
     * Only ERROR resources can produce text. An error whose server api code is
     * "INVALIDATED_USER_DEVICE" yields an empty string, and any other error goes through
     * translateError.
     */
    private fun mapFeedbackMessage(resource: Resource<*>): String {
        return if (resource.status == Status.ERROR) {
            val apiCode = resource.serverExceptionApiCode()
            if (apiCode == null || apiCode != "INVALIDATED_USER_DEVICE") translateError(
                resource.exception
            )
            else ""
        } else ""
    }

    /**
     * Maps a numeric error code to a subtitle string resource, and unlisted codes get the generic
     * subtitle. For example, 341018 falls in the grouped branch and returns the 3ds2 subtitle,
     * while 999 returns the generic one.
     */
    fun getErrorSubtitle(apiCode: Int): String {
        return when (apiCode) {
            // 5005 shares the message of 871
            5005 -> application.getString(R.string.loan_payment_registered_error_871_subtitle)
            320 -> application.getString(R.string.loan_payment_registered_error_320_subtitle)
            871 -> application.getString(R.string.loan_payment_registered_error_871_subtitle)
            905 -> application.getString(R.string.loan_payment_registered_error_905_subtitle)
            906 -> application.getString(R.string.loan_payment_registered_error_906_subtitle)
            914 -> application.getString(R.string.loan_payment_registered_error_914_subtitle)
            915 -> application.getString(R.string.loan_payment_registered_error_915_subtitle)
            917 -> application.getString(R.string.loan_payment_registered_error_917_subtitle)
            998 -> application.getString(R.string.loan_payment_registered_error_998_subtitle)
            801 -> application.getString(R.string.loan_payment_registered_error_801_subtitle)
            803 -> application.getString(R.string.loan_payment_registered_error_803_subtitle)
            805 -> application.getString(R.string.loan_payment_registered_error_805_subtitle)
            861 -> application.getString(R.string.loan_payment_registered_error_861_subtitle)
            341016, 341017, 341018, 341019, 341020 -> {
                application.getString(R.string.loan_payment_registered_error_3ds2_subtitle)
            }
            else -> application.getString(R.string.loan_payment_registered_error_subtitle)
        }
    }

    fun navigateBack(view: View): Boolean {
        // Returns navigateUp's result, which is false when there is nothing to navigate up to.
        return Navigation.findNavController(view).navigateUp()
    }

    fun getFeedbackMessageLiveData(): MediatorSingleLiveEvent<String> {
        return feedbackMessage
    }

    /**
     * When the next installment amount exists, it prefills the amount with formatSum's text.
     * Otherwise the previous amount text stays unchanged.
     */
    fun setLoan(currentLoan: PortfolioLoan) {
        loanSwitch.value = currentLoan
        currentLoan.credexNextInstallmentAmount?.let { amount ->
            paymentAmount.value = formatSum(amount.toDouble())
        }
    }

    /**
     * parseAmount runs first, so the error flag updates even when the loan's contract id or type
     * is missing and nothing is sent.
     */
    fun submitPayment() {
        val amount: Double? = parseAmount()
        val contractId = loanSwitch.value?.credexContractID
        val loanType = loanSwitch.value?.credexContractType
        if (amount != null && contractId != null && loanType != null) {
            initPayment(amount, contractId, loanType)
        }
    }

    /**
     * Returned mutable so the view can write the user's input, which parseAmount reads at submit
     * time.
     */
    fun getPaymentAmount(): MutableLiveData<String> {
        return paymentAmount
    }

    private fun postPaymentLinkResource(stateObj: Resource<Any>) {
        generalRequestMediator.value = stateObj
    }

    private fun postPaymentStatusResource(stateObj: Resource<Any>) {
        generalRequestMediator.value = stateObj
    }

    /**
     * NetworkException is passed through unchanged and any other throwable becomes a
     * GeneralException. Either way it is published as an error Resource, so feedbackMessage maps
     * it too.
     */
    private class ErrorHandler(private val model: PaymentViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, throwable: Throwable) {
                val exception = when (throwable) {
                    is NetworkException -> throwable
                    else -> GeneralException()
                }

                model.generalRequestMediator.value = Resource.error(10, exception)
            }
        }

}
