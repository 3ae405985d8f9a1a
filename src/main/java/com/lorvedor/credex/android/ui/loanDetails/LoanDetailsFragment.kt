/*
 * Shows one portfolio loan that arrives as a navigation argument and routes the view model's
 * events to other screens. When the view is created, the loan goes to the view model, the history
 * list gets its adapter, and observers are attached. A history event opens a generic action dialog
 * keyed "loan_actions". The dialog's answer comes back as a fragment result under that same key
 * and picks the bar-code, schedule or repayment-list screen. A details event goes straight to the
 * PDF or email screen with the ZeroBalance type.
 */
package com.lorvedor.credex.android.ui.loanDetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.LoanDetailsBinding4
import com.lorvedor.credex.android.ui.generic.GenericItem
import com.lorvedor.credex.android.ui.pdfOrEmail.ScheduleRepayments
import com.lorvedor.credex.android.ui.pdfOrEmail.ZeroBalance
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class LoanDetailsFragment :
    BaseFragment<LoanDetailsViewModel, LoanDetailsBinding4>() {

    override val layoutResId = R.layout.fragment_loan_details
    /**
     * Created lazily on first access with the injected factory, so viewModelFactory must be
     * injected before viewModel is first read.
     */
    override val viewModel: LoanDetailsViewModel by viewModels { viewModelFactory }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Parsed lazily from the fragment's arguments through LoanDetailsFragmentArgs.fromBundle,
     * which throws if the loan is missing.
     */
    private val navArgs by navArgs<LoanDetailsFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setLoan(navArgs.loan)
        // The history list's layout binds no rows: its adapter lists the loan's history entries.
        binding.includeLoanPayment.loanInfo.adapter =
            LoanHistoryAdapter(navArgs.loan.loanHistory.orEmpty())
        subscribeObservers()
    }

    fun subscribeObservers() {
        // The dialog receives the loan as its object and one item per action, each carrying a
        // string that the result listener below matches on. After the null is filtered out, a
        // revolving loan gets two items (request repayments and bar code) and every other type
        // gets three.
        viewModel.historyEvent.observe(viewLifecycleOwner, EventObserver { loan ->
            findNavController().navigateSafe(
                LoanDetailsFragmentDirections
                    .toGenericDialog(
                        "loan_actions",
                        loan,
                        arrayOf(
                            GenericItem(
                                "loan_action_request_repayments",
                                getString(R.string.loan_loan_actions)
                            ),
                            // the schedule option is left out for revolving loans (its null
                            // entry is dropped below)
                            if(loan.credexContractType != LoanType.REVOLVING)
                                GenericItem(
                                    "loan_action_schedule_repayments",
                            getString(R.string.loan_schedule_repayments)
                            )
                            else null,
                            GenericItem(
                                "loan_action_bar_code",
                                getString(R.string.loan_bar_code)
                            )
                        ).filterNotNull().toTypedArray()
                    )
            )
        })
        // This key must equal the one given to toGenericDialog above. A result whose object is not
        // a PortfolioLoan, or whose clicked id matches no branch, does nothing.
        setFragmentResultListener("loan_actions") { _, bundle ->
            (bundle.get("generic_object") as? PortfolioLoan)?.let { loan ->
                when (bundle.get("generic_button_clicked")) {
                    "loan_action_bar_code" -> findNavController().navigateSafe(
                        LoanDetailsFragmentDirections.toBarCodeFragment(loan)
                    )
                    "loan_action_schedule_repayments" -> findNavController().navigateSafe(
                        LoanDetailsFragmentDirections.toPdfOrEmailFragment(
                            loan,
                            ScheduleRepayments
                        )
                    )
                    "loan_action_request_repayments" -> findNavController().navigateSafe(
                        LoanDetailsFragmentDirections.toRepaymentListFragment(loan)
                    )
                }
            }
        }

        // Opens the PDF or email screen for the emitted loan with the ZeroBalance type, with no
        // dialog in between.
        viewModel.detailsEvent.observe(viewLifecycleOwner, EventObserver { loan ->
            findNavController().navigateSafe(
                LoanDetailsFragmentDirections.toPdfOrEmailFragment(
                            loan,
                            ZeroBalance
                )
            )

        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
