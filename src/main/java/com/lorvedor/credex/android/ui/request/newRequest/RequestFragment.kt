/*
 * Runs the new-request screen. It passes the loan from the navigation arguments to
 * RequestViewModel, then turns the view model's LiveData outputs into UI actions: a selection
 * dialog, a date picker, a PDF screen, an email-instructions screen, snackbars, or a step back.
 * Choices made in the selection dialog come back as fragment results under the same keys used to
 * open it, and are handed to the view model. Observers are attached only after the loan is set.
 */
package com.lorvedor.credex.android.ui.request.newRequest

import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.DatePicker
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.NewRequestBinding
import com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionItem
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class RequestFragment : BaseFragment<RequestViewModel, NewRequestBinding>() {
    override val layoutResId = R.layout.fragment_request
    private val navArgs: RequestFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate is lazy, so viewModelFactory must be injected before the first read, which
     * happens in onViewCreated.
     */
    override val viewModel: RequestViewModel by viewModels { viewModelFactory }

    private fun showFeedbackMessage(message: String) {
        // An empty message shows no snackbar.
        if (message != "") {
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * The launcher is registered when the fragment is constructed, because the Activity Result API
     * needs registration before the fragment starts; each result goes to handlePermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        handlePermissionResult(isGranted)
    }

    private fun handlePermissionResult(isGranted: Boolean) {
        // A granted permission clears the view model's permission-requested flag. A denial only
        // shows an error snackbar and leaves the flag as it was.
        if (isGranted) {
            viewModel.setPermissionRequested(false)
        } else {
            Snackbar.make(requireView(), getString(R.string.error_permission_denied), Snackbar.LENGTH_SHORT).show()
        }
    }

    // Only days of the next month can be picked.
    private fun showDatePicker() {
        // Today's date is the dialog's first selection; the bounds set below limit what the user
        // can actually pick.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            { view, year, monthOfYear, dayOfMonth -> onDateSet(view, year, monthOfYear, dayOfMonth) },
            year,
            month,
            day
        )

        val nextMonthCalendar = Calendar.getInstance()
        nextMonthCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
        // Calendar is lenient by default, so month 11 (December) plus one becomes January of the
        // next year. The day is set to 1 before timeInMillis forces a recompute, so on 31 January
        // this still gives 1 February rather than overflowing into March.
        nextMonthCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1)
        nextMonthCalendar.set(Calendar.DAY_OF_MONTH, 1)
        datePickerDialog.datePicker.minDate = nextMonthCalendar.timeInMillis

        // Moves to the last day of that month, for example 28 in a non-leap February or 31 in
        // March. Both bounds keep the current time of day.
        nextMonthCalendar.set(Calendar.DAY_OF_MONTH, nextMonthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        datePickerDialog.datePicker.maxDate = nextMonthCalendar.timeInMillis

        datePickerDialog.show()
    }

    /**
     * Only the day of month reaches the view model; the year and month from the dialog are not
     * used.
     */
    private fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        viewModel.selectInstallment(dayOfMonth)
    }

    private fun subscribeObservers() {
        // This key must match the one passed to actionToGenericSelectionDialog below. The safe
        // cast yields null for a missing item or one of another type, and that result is ignored.
        setFragmentResultListener("request_type_key") { _, bundle ->
            val selectedItem =
                bundle.getParcelable<Parcelable>("generic_selection_button_clicked") as? GenericSelectionItem
            selectedItem?.let {
                viewModel.selectRequestType(selectedItem)
            }
        }

        // Same flow for the partial repayment options, under a separate key so the two dialogs'
        // results never mix.
        setFragmentResultListener("partial_repayment_request_type_key") { _, bundle ->
            val selectedItem =
                bundle.getParcelable<Parcelable>("generic_selection_button_clicked") as? GenericSelectionItem
            selectedItem?.let {
                viewModel.selectRapOption(selectedItem)
            }
        }

        viewModel.apply {
            // Each item-list event opens the generic selection dialog with the items and the key
            // its result will come back under.
            requestTypeItems.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigateSafe(
                    RequestFragmentDirections.actionToGenericSelectionDialog("request_type_key", it)
                )
            })

            rapOptionItems.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigateSafe(
                    RequestFragmentDirections.actionToGenericSelectionDialog(
                        "partial_repayment_request_type_key",
                        it
                    )
                )
            })

            datePickerEvent.observe(viewLifecycleOwner, EventObserver {
                showDatePicker()
            })

            feedbackMessageLiveData.observe(viewLifecycleOwner) {
                showFeedbackMessage(it)
            }

            // A refinancing address event only clears the permission-requested flag.
            refinancingAddressEvent.observe(viewLifecycleOwner, EventObserver {
                viewModel.setPermissionRequested(false)
            })

            savedPdf.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigateSafe(RequestFragmentDirections.actionToPdfFragment(it))
            })

            balanceConfirmedEvent.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigateSafe(RequestFragmentDirections.actionToCheckEmailFragment(
                    getString(R.string.request_balance_confirmation_check_email_instructions)
                ))
            })

            // After a ticket is created, the snackbar is shown and then the screen pops back to
            // the previous destination.
            ticketCreated.observe(viewLifecycleOwner, EventObserver {
                Snackbar.make(requireView(), getString(R.string.request_sent_successfully), Snackbar.LENGTH_SHORT).show()
                findNavController().navigateUp()
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loan is handed over before any observer is attached.
        viewModel.selectLoan(navArgs.loan)
        subscribeObservers()
    }
}
