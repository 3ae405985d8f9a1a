/*
 * Backs a screen that either saves a loan document as a PDF or asks the server to email it.
 * loadArgs must run first, because the type feeds the title, description and button label, and
 * download quietly does nothing while the loan, its contract id or the type is unset. download
 * sets a loading state, calls the repository through loadDocument and then publishes the result to
 * pdfResultLive. It also fires a one-shot event for email sent or file saved. Errors thrown in the
 * coroutine are turned into an error Resource by ExceptionHandler.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.PdfHelper
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.succeeded
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.serverExceptionApiCode
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.common.repositories.LoansRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PdfOrEmailViewModel(
    app: Application,
    userManager: UserManager,
    private val loansRepository: LoansRepository
) : ErrorHandlingViewModel(app) {

    val appContext = app

    /**
     * asLiveData collects the flow only while this LiveData has an active observer, so user.value
     * can be null until the screen observes it, and an email request then passes a null address.
     */
    val user = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    private val loanData = MutableLiveData<PortfolioLoan>()
    private val loan: LiveData<PortfolioLoan> = loanData

    private val typeData = MutableLiveData<PdfOrEmailType>()
    private val type: LiveData<PdfOrEmailType> = typeData

    private val pdfResultData = MutableLiveData<Resource<String>>()
    val pdfResultLive: LiveData<Resource<String>> = pdfResultData

    private val emailSentEvent = MutableLiveData<Event<Unit>>()
    val emailSentEventLive: LiveData<Event<Unit>> = emailSentEvent

    private val fileSavedEvent = MutableLiveData<Event<String>>()
    val fileSavedEventLive: LiveData<Event<String>> = fileSavedEvent

    private val dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEventLive: LiveData<Event<Unit>> = dismissEvent

    /**
     * These maps emit nothing until loadArgs has given type a value.
     */
    val title = type.map { getTitleText(it) }
    val description = type.map { getDescriptionText(it) }
    val downloadLabel = type.map { getDownloadText(it) }

    private val exceptionHandler = ExceptionHandler(this)

    /**
     * Every error result maps to its translated message, except the INVALIDATED_USER_DEVICE server
     * code, which maps to an empty string. Loading and success also map to an empty string.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> =
        pdfResultLive.mapToSingleLiveEvent {
            when (it.status) {
                Status.ERROR -> {
                    if (it.serverExceptionApiCode() == "INVALIDATED_USER_DEVICE") {
                        // do not show message
                        ""
                    } else {
                        translateError(it.exception)
                    }
                }

                else -> ""
            }
        }

    fun download(sendEmail: Boolean) {
        // These early returns happen before the loading state is set, so observers see no change
        // at all.
        val loan = loan.value ?: return
        val contractId = loan.credexContractID ?: return
        val type = type.value ?: return

        viewModelScope.launch(exceptionHandler) {

            pdfResultData.value = Resource.loading()

            val result = loadDocument(type, contractId, sendEmail)

            // A failed result is published as-is, and neither the email nor the file event fires.
            if (result.succeeded.not()) {
                pdfResultData.value = result
                // Do not handle other actions
                return@launch
            }

            // On the email path the server does the sending, so no file is saved locally.
            if (sendEmail) {
                emailSentEvent.value = Event(Unit)
                pdfResultData.value = result
                // Do not handle other actions
                return@launch
            }

            // A success with null data is published unchanged, with nothing saved and no event
            // fired.
            val data = result.data ?: return@launch pdfResultData.run { value = result }
            val fileName = PdfHelper.savePdf(data)
            // A failed save writes its message straight into the feedback event rather than going
            // through the pdfResult mapping, and the successful result is still published below.
            if (fileName == null) {
                feedbackMessageLiveData.value = appContext.getString(R.string.base_error_general_message)
            } else {
                fileSavedEvent.value = Event(fileName)
            }
            pdfResultData.value = result
        }
    }

    /**
     * The when has no else branch, so the compiler requires these two objects to cover every
     * PdfOrEmailType, and a new type forces all three text helpers to change.
     */
    private fun getTitleText(type: PdfOrEmailType): String {
        return when (type) {
            ScheduleRepayments -> appContext.getString(R.string.loan_schedule_repayment_title)
            ZeroBalance -> appContext.getString(R.string.request_zero_balance)
        }
    }

    private fun getDescriptionText(type: PdfOrEmailType): String {
        return when (type) {
            ScheduleRepayments -> appContext.getString(R.string.loan_schedule_repayment_description)
            ZeroBalance -> appContext.getString(R.string.request_zero_balance_description)
        }
    }

    private fun getDownloadText(type: PdfOrEmailType): String {
        return when (type) {
            ScheduleRepayments -> appContext.getString(R.string.loan_repayment_schedule_download)
            ZeroBalance -> appContext.getString(R.string.loan_zero_balance_download)
        }
    }

    /**
     * Returns whether a destination was actually popped from the back stack.
     */
    fun canGoBack(view: View) = view.findNavController().popBackStack()

    fun requestDismiss() {
        dismissEvent.value = Event(Unit)
    }

    fun sendByEmail() = download(true)

    private suspend fun loadDocument(
        type: PdfOrEmailType,
        contractId: String,
        sendEmail: Boolean
    ): Resource<String> =
        when (type) {
            // Outside the email path the email argument is an empty string, while an email request
            // sends the user's address, or null if no user value has arrived yet.
            ScheduleRepayments -> {
                loansRepository.getLoanScheduleRepayments(
                    contractID = contractId,
                    email = if (sendEmail) user.value?.email else ""
                )
            }

            else -> {
                loansRepository.getZeroBalance(
                    contractID = contractId,
                    email = if (sendEmail) user.value?.email else ""
                )
            }
        }


    fun loadArgs(args: PdfOrEmailFragmentArgs) {
        loanData.value = args.loan
        typeData.value = args.type
    }

    /**
     * A nested class is used so that the handler can write into the model's private pdfResultData.
     * A NetworkException keeps its identity for error translation, and any other throwable becomes
     * a GeneralException.
     */
    private class ExceptionHandler(private val model: PdfOrEmailViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.pdfResultData.value = Resource.error(
                10,
                exception = if (exception is NetworkException) {
                    exception
                } else {
                    GeneralException()
                }
            )
        }
    }
}
