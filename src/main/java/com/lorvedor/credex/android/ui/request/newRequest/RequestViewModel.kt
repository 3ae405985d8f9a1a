/*
 * Drives a form for filing a request against one portfolio loan. The user picks a request type,
 * then a partial-repayment option or an installment where the type needs one, and submits.
 * Submitting either creates a CRM ticket or fetches a balance confirmation, which is saved as a
 * PDF or sent by email. Selections live in private MutableLiveData; mediators derive whether
 * submit is enabled and merge both network results into generalRequest, whose errors become
 * feedback messages. selectLoan must run before either network action, since both return silently
 * while no loan with a contract id is set.
 */
package com.lorvedor.credex.android.ui.request.newRequest

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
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
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.common.models.request.CreateTicketRequest
import com.lorvedor.credex.android.common.models.request.CrmTicketType
import com.lorvedor.credex.android.common.models.request.CrmTicketType.CHANGE_DUE_DATE
import com.lorvedor.credex.android.common.models.request.CrmTicketType.CREDIT_RESTRUCTURING
import com.lorvedor.credex.android.common.models.request.CrmTicketType.ISSUE_REFINANCING_ADDRESS
import com.lorvedor.credex.android.common.models.request.CrmTicketType.PARTIAL_EARLY_REPAYMENT
import com.lorvedor.credex.android.common.models.request.CrmTicketType.TOTAL_EARLY_REPAYMENT
import com.lorvedor.credex.android.common.models.request.RapOption
import com.lorvedor.credex.android.common.repositories.LoansRepository
import com.lorvedor.credex.android.common.succeeded
import com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class RequestViewModel(val app: Application, val loansRepository: LoansRepository, userManager: UserManager) :
  ErrorHandlingViewModel(app) {

  /**
   * These keys are the ids of the GenericSelectionItem entries offered to the user; the select
   * methods map an id back to its enum, and any other id maps to null.
   */
  companion object {
    private const val PARTIAL_REPAYMENT_KEY = "partial_repayment_key"
    private const val TOTAL_REPAYMENT_KEY = "total_repayment_key"
    private const val REFINANCING_ADDRESS_KEY = "refinancing_address_key"
    private const val CHANGE_DUE_DATE_KEY = "change_due_date_key"
    private const val RESTRUCTURING_KEY = "restructuring_key"
    private const val PARTIAL_REPAYMENT_TYPE_1_KEY = "partial_repayment_type_1_key"
    private const val PARTIAL_REPAYMENT_TYPE_2_KEY = "partial_repayment_type_2_key"
  }

  /**
   * Started eagerly so the email is usually loaded by the time getBalanceConfirmation(true) runs;
   * until the flow emits, the value is null and a null email is passed on.
   */
  private val user: StateFlow<User?> = userManager.userFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)
  private val loan = MutableLiveData<PortfolioLoan?>()
  private val requestTypeSource = MutableLiveData<CrmTicketType?>()
  val requestType: LiveData<CrmTicketType?> = requestTypeSource

  /**
   * Not exposed; it is read by the submit-enabled mediator, by the ticket request and by
   * buildRapOptions to mark the checked entry.
   */
  private val rapOption = MutableLiveData<RapOption>()

  private val rapOptionNameSource = MutableLiveData<String?>()
  val rapOptionName: LiveData<String?> = rapOptionNameSource

  private val installmentSource = MutableLiveData<Int?>()
  val installment: LiveData<Int?> = installmentSource

  private val typeNameSource = MutableLiveData<String?>()
  val typeName: LiveData<String?> = typeNameSource

  private val submitEnabledSource = MediatorLiveData<Boolean>()
  val submitEnabled: LiveData<Boolean> = submitEnabledSource

  private val requestTypeItemsSource = MediatorLiveData<Event<Array<GenericSelectionItem>>>()
  val requestTypeItems: LiveData<Event<Array<GenericSelectionItem>>> = requestTypeItemsSource

  private val rapOptionItemsSource = MediatorLiveData<Event<Array<GenericSelectionItem>>>()
  val rapOptionItems: LiveData<Event<Array<GenericSelectionItem>>> = rapOptionItemsSource

  private val confirmEventSource = MediatorLiveData<Event<Unit>>()
  val confirmEvent: LiveData<Event<Unit>> = confirmEventSource

  /**
   * Both result holders feed generalRequestSource, so generalRequest reflects whichever action
   * emitted last.
   */
  private val balanceConfirmation = MutableLiveData<Resource<String>>()
  private val createTicket = MutableLiveData<Resource<Unit>>()

  private val generalRequestSource = MediatorLiveData<Resource<Any>>()
  val generalRequest: LiveData<Resource<Any>> = generalRequestSource

  private val ticketCreatedSource = MediatorLiveData<Event<Unit>>()
  val ticketCreated: LiveData<Event<Unit>> = ticketCreatedSource

  // Publishes coroutine failures as an error on the general request
  private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
    generalRequestSource.value =
      Resource.error(10, if (exception is NetworkException) exception else GeneralException())
  }

  private val balanceConfirmedEventSource = MutableLiveData<Event<Unit>>()
  val balanceConfirmedEvent: LiveData<Event<Unit>> = balanceConfirmedEventSource

  private val savedPdfSource = MutableLiveData<Event<String>>()
  val savedPdf: LiveData<Event<String>> = savedPdfSource

  private val refinancingAddressEventSource = MutableLiveData<Event<Unit>>()
  val refinancingAddressEvent: LiveData<Event<Unit>> = refinancingAddressEventSource

  private val datePickerEventSource = MutableLiveData<Event<Unit>>()
  val datePickerEvent: LiveData<Event<Unit>> = datePickerEventSource

  /**
   * Only the refinancing-address type turns the primary button into a download action; every other
   * type, including none, shows the send label.
   */
  val primaryButtonText: LiveData<String> = requestType.map {
    if (it == ISSUE_REFINANCING_ADDRESS) app.getString(R.string.loan_refinancing_address_download)
    else app.getString(R.string.loan_send_request)
  }
  val secondaryButtonText: LiveData<String> = requestType.map {
    if (it == ISSUE_REFINANCING_ADDRESS) app.getString(R.string.send_on_email)
    else app.getString(R.string.loan_cancel_request)
  }

  /**
   * Error resources are translated into a message and all other states map to an empty string;
   * getBalanceConfirmation also writes to this directly when saving the PDF fails.
   */
  val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = generalRequest.mapToSingleLiveEvent {
    if (it.status == Status.ERROR) translateError(it.exception) else ""
  }

  init {
    generalRequestSource.addSource(balanceConfirmation) { generalRequestSource.value = it }
    generalRequestSource.addSource(createTicket) { generalRequestSource.value = it }

    // Total repayment, refinancing address and restructuring need no further input and enable
    // submit at once; any other type disables it. The update is skipped while a rap option is set.
    submitEnabledSource.addSource(requestType) {
      if (rapOption.value == null) {
        submitEnabledSource.value =
          it == TOTAL_EARLY_REPAYMENT || it == ISSUE_REFINANCING_ADDRESS || it == CREDIT_RESTRUCTURING
      }
    }
    // Only matters for partial repayment: submit is enabled once a known option is chosen, and
    // disabled again when the option is cleared or an unknown id yields null.
    submitEnabledSource.addSource(rapOption) {
      if (requestType.value == PARTIAL_EARLY_REPAYMENT) submitEnabledSource.value = it != null
    }
    // Only matters for a due-date change: submit is enabled once an installment is chosen, so the
    // reset to null in selectRequestType disables it again.
    submitEnabledSource.addSource(installment) {
      if (requestType.value == CHANGE_DUE_DATE) submitEnabledSource.value = it != null
    }
  }

  fun selectInstallment(newInstallment: Int) {
    installmentSource.value = newInstallment
  }

  /**
   * An unrecognised id still shows the item's name while the option itself becomes null, which
   * keeps partial-repayment submit disabled.
   */
  fun selectRapOption(item: GenericSelectionItem) {
    rapOption.value = when (item.id) {
      PARTIAL_REPAYMENT_TYPE_1_KEY -> RapOption.MAINTAIN_VALUE_OF_MONTHLY_INSTALLMENT
      PARTIAL_REPAYMENT_TYPE_2_KEY -> RapOption.MAINTAIN_CONTRACT_DURATION
      else -> null
    }
    rapOptionNameSource.value = item.name
  }

  /**
   * Besides setting the type, this clears the rap option, its name and the installment, so choices
   * made for an earlier type never reach the ticket request.
   */
  fun selectRequestType(item: GenericSelectionItem) {
    requestTypeSource.value = when (item.id) {
      CHANGE_DUE_DATE_KEY -> CHANGE_DUE_DATE
      TOTAL_REPAYMENT_KEY -> TOTAL_EARLY_REPAYMENT
      RESTRUCTURING_KEY -> CREDIT_RESTRUCTURING
      PARTIAL_REPAYMENT_KEY -> PARTIAL_EARLY_REPAYMENT
      REFINANCING_ADDRESS_KEY -> ISSUE_REFINANCING_ADDRESS
      else -> null
    }
    typeNameSource.value = item.name
    rapOptionNameSource.value = null
    rapOption.value = null
    installmentSource.value = null
  }

  fun navigateUp(view: View) = view.findNavController().navigateUp()

  fun showConfirmation() {
    confirmEventSource.value = Event(Unit)
  }

  /**
   * For the refinancing address no ticket is created; the event is left for the UI, and the
   * download itself starts through setPermissionRequested(false) or onContinueClick.
   */
  fun onSubmitClick() {
    if (requestType.value == ISSUE_REFINANCING_ADDRESS) {
      refinancingAddressEventSource.value = Event(Unit)
    } else {
      createNewTicket()
    }
  }

  fun onTitleClick() {
    datePickerEventSource.value = Event(Unit)
  }

  /**
   * Once no storage permission request is pending, the balance confirmation is downloaded as a
   * PDF.
   */
  fun setPermissionRequested(requested: Boolean) {
    // False selects the PDF path, where an empty email is sent and the returned data is saved
    // locally.
    if (!requested) getBalanceConfirmation(false)
  }

  fun showRapOptions() {
    rapOptionItemsSource.value = Event(buildRapOptions())
  }

  fun showRequestTypes() {
    requestTypeItemsSource.value = Event(buildRequestTypes())
  }

  /**
   * For the refinancing address, continuing requests the confirmation by email instead of leaving
   * the screen.
   */
  fun onContinueClick(view: View) {
    if (requestType.value == ISSUE_REFINANCING_ADDRESS) {
      getBalanceConfirmation(true)
    } else {
      navigateUp(view)
    }
  }

  fun selectLoan(loan: PortfolioLoan) {
    this.loan.value = loan
  }

  /**
   * Returns without any emission when there is no loan, no contract id or no request type;
   * installment and rap option may be null and are sent as they are. Loading is published first so
   * generalRequest shows progress, and ticketCreated fires only on a succeeded result.
   */
  private fun createNewTicket() {
    val loan = this.loan.value
    val credexContractId = loan?.credexContractID ?: return
    val request = CreateTicketRequest(credexContractId, installment.value, rapOption.value, requestType.value ?: return)
    viewModelScope.launch(exceptionHandler) {
      createTicket.value = Resource.loading()
      val resource = loansRepository.createNewTicket(request)
      createTicket.value = resource
      if (createTicket.value?.succeeded == true) {
        ticketCreatedSource.value = Event(Unit)
      }
    }
  }

  /**
   * Publishes loading, then the repository result in every non-throwing branch, so generalRequest
   * always leaves the loading state; thrown exceptions go to exceptionHandler instead. Example:
   * withEmail true and a succeeded result fires balanceConfirmedEvent, then publishes the result;
   * withEmail false saves the data as a PDF first.
   */
  fun getBalanceConfirmation(withEmail: Boolean) {
    val loan = this.loan.value
    val credexContractId = loan?.credexContractID ?: return
    viewModelScope.launch(exceptionHandler) {
      balanceConfirmation.value = Resource.loading()
      val resource =
        loansRepository.getBalanceConfirmation(credexContractId, if (withEmail) user.value?.email else "")
      // A failed result is published unchanged and fires no event.
      if (!resource.succeeded) {
        balanceConfirmation.value = resource
        return@launch
      }

      if (withEmail) {
        balanceConfirmedEventSource.value = Event(Unit)
        balanceConfirmation.value = resource
        return@launch
      }

      // A succeeded result without data is published without trying to save anything.
      val data = resource.data ?: run {
        balanceConfirmation.value = resource
        return@launch
      }

      // A non-null result from savePdf is forwarded through savedPdf; a null result pushes the
      // general error text straight to the feedback messages, and the succeeded resource is still
      // published afterwards.
      PdfHelper.savePdf(data)?.let {
        savedPdfSource.value = Event(it)
      } ?: run {
        feedbackMessageLiveData.value = app.getString(R.string.base_error_general_message)
      }
      balanceConfirmation.value = resource
    }
  }

  /**
   * Each call builds a fresh pair whose selected flag matches the current rap option, so reopening
   * the list shows the earlier choice checked.
   */
  private fun buildRapOptions(): Array<GenericSelectionItem> {
    return arrayOf(
      GenericSelectionItem(
        PARTIAL_REPAYMENT_TYPE_1_KEY,
        app.getString(R.string.repayment_partial_repayment_type_1),
        rapOption.value == RapOption.MAINTAIN_VALUE_OF_MONTHLY_INSTALLMENT
      ),
      GenericSelectionItem(
        PARTIAL_REPAYMENT_TYPE_2_KEY,
        app.getString(R.string.repayment_partial_repayment_type_2),
        rapOption.value == RapOption.MAINTAIN_CONTRACT_DURATION
      )
    )
  }

  /**
   * Revolving loans get only partial and total repayment, so their list has two entries; a null
   * loan or any other contract type gets all five. The null placeholders are dropped by
   * filterNotNull, and the selected flags mirror the current request type.
   */
  private fun buildRequestTypes(): Array<GenericSelectionItem> {
    return arrayOf(
      GenericSelectionItem(
        PARTIAL_REPAYMENT_KEY,
        app.getString(R.string.request_type_partial_repayment),
        requestType.value == PARTIAL_EARLY_REPAYMENT
      ),
      GenericSelectionItem(
        TOTAL_REPAYMENT_KEY,
        app.getString(R.string.request_type_total_repayment),
        requestType.value == TOTAL_EARLY_REPAYMENT
      ),
      // filter for revolving loans
      when (loan.value?.credexContractType) {
        LoanType.REVOLVING -> null
        else -> GenericSelectionItem(
          REFINANCING_ADDRESS_KEY,
          app.getString(R.string.request_type_refinancing_address),
          requestType.value == ISSUE_REFINANCING_ADDRESS
        )
      },
      // filter for revolving loans
      when (loan.value?.credexContractType) {
        LoanType.REVOLVING -> null
        else -> GenericSelectionItem(
          CHANGE_DUE_DATE_KEY,
          app.getString(R.string.request_type_change_due_date),
          requestType.value == CHANGE_DUE_DATE
        )
      },
      // filter for revolving loans
      when (loan.value?.credexContractType) {
        LoanType.REVOLVING -> null
        else -> GenericSelectionItem(
          RESTRUCTURING_KEY,
          app.getString(R.string.request_type_restructuring),
          requestType.value == CREDIT_RESTRUCTURING
        )
      },
    ).filterNotNull().toTypedArray()
  }
}
