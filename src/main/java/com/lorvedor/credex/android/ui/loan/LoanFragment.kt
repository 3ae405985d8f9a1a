/*
 * Shows the user's loans in a list and passes actions between this screen's LoanViewModel and a
 * DashboardViewModel shared with the grandparent fragment. Loans flow from the dashboard's
 * portfolio into LoanViewModel.fetchLoans, and each finished load is written back to the
 * dashboard. Filter state (status and type) lives in LoanViewModel, and applyFilters reads it back
 * to fill the adapter. Click events and one-off view-model events are forwarded to the dashboard,
 * which acts on them. The adapter must exist before any observer calls applyFilters.
 */
package com.lorvedor.credex.android.ui.loan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.models.portfolio.LoanStatus
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.LoanFragmentBinding
import com.lorvedor.credex.android.ui.dashboard.DashboardViewModel
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

/**
 * The UI logic of the screen which displays the user's loans
 */
class LoanFragment : BaseFragment<LoanViewModel, LoanFragmentBinding>() {
    /**
     * Must be injected before viewModel is first read, because the lazy delegate below builds the
     * view model with this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: LoanViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the grandparent fragment, so this instance is shared with that fragment and its
     * other children. It uses the owner's default factory, and requireParentFragment throws if
     * this fragment is not nested two levels deep.
     */
    private val dashboardViewModel: DashboardViewModel by viewModels(
        ownerProducer = {
            requireParentFragment().requireParentFragment()
        }
    )

    override val layoutResId: Int
        get() = R.layout.fragment_loan

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because observers registered next call applyFilters, which uses the lateinit
        // adapter.
        setupRecyclerView()
        subscribeObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private lateinit var dashboardLoanAdapter: LoanListAdapter

    private fun setupRecyclerView() {
        // Every click is forwarded to the dashboard view model. The first listener group serves
        // active-loan rows (more, repay), and the second serves details and zero-balance requests.
        dashboardLoanAdapter = LoanListAdapter(
            ActiveLoanListener(
                moreClickListener = { dashboardViewModel.showLoan(it) },
                repayClickListener = { dashboardViewModel.selectLoan(it) },
            ),
            LoanClickListeners(
                detailsClickListener = { dashboardViewModel.showLoanDetails(it) },
                zeroBalanceRequestClickListener = { dashboardViewModel.showLoanPayment(it) },
            ),
        )
        binding.listItems.adapter = dashboardLoanAdapter
    }

    private fun subscribeObservers() {
        // Each new portfolio list from the dashboard is handed to this view model to be loaded
        // again.
        dashboardViewModel.portfolioLoans.observe(viewLifecycleOwner) {
            viewModel.fetchLoans(it)
        }

        // Only the status part of the event is used, and the filter is applied with no loan type.
        viewModel.filterEventLive.observe(
            viewLifecycleOwner,
            EventObserver { (loanStatus, _) ->
                applyFilters(loanStatus)
            },
        )

        viewModel.refreshEventLive.observe(
            viewLifecycleOwner,
            EventObserver {
                dashboardViewModel.requestRefresh()
            },
        )

        viewModel.retryEventLive.observe(
            viewLifecycleOwner,
            EventObserver {
                dashboardViewModel.requestRetry()
            },
        )

        viewModel.dismissEventLive.observe(
            viewLifecycleOwner,
            EventObserver {
                dashboardViewModel.requestDismiss()
            },
        )

        viewModel.toggleEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                dashboardViewModel.requestToggle()
            },
        )

        viewModel.statusFilterChanges.observe(viewLifecycleOwner) {
            // Falls back to ACTIVE when no status has been selected yet.
            val statusFilter =
                viewModel.selectedStatusLive.value ?: LoanStatus.ACTIVE

            applyFilters(statusFilter)
        }

        // Loading emissions are skipped so the dashboard list is not replaced mid-load. A result
        // with no data, such as a failure, publishes an empty list.
        viewModel.loansResourceLive.observe(viewLifecycleOwner) { resource ->
            if (resource.status != Status.LOADING) {
                dashboardViewModel.setPortfolioLoans(resource.data?.credexCurrentLoans ?: emptyList())
            }
        }

        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) { message ->
            if (message != "") {
                Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
                    .show()
            }
        }

        viewModel.qaAppEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                dashboardViewModel.openUrl("https://lender.example/qa-app/")
            }
        )

        viewModel.simulatorEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                dashboardViewModel.openUrl("https://lender.example/simulator-de-rate/")
            }
        )

        // Navigation arguments need arrays, so both lists are converted before opening the filters
        // dialog.
        viewModel.filterApplyEventLive.observe(
            viewLifecycleOwner,
            EventObserver { (types, value) ->
                findNavController().navigateSafe(
                    LoansFragmentDirections.actionToLoanFiltersDialog(
                        types.toTypedArray(),
                        value.toTypedArray()
                    )
                )
            }
        )

        // Handles the filter sheet's result. It does nothing when no status is selected yet, and
        // button values not matched below leave the filters unchanged.
        setFragmentResultListener("loan_filters_bottom_sheet") { _, bundle ->
            val filters = viewModel.selectedStatusLive.value ?: return@setFragmentResultListener
            when (bundle.get("loan_filters_button_clicked")) {
                "personal_needs_loans_click" -> applyFilters(filters, LoanType.PERSONAL)
                "goods_loans_click" -> applyFilters(filters, LoanType.GOODS)
                "revolving_loans_click" -> applyFilters(filters, LoanType.REVOLVING)
                "auto_loans_click" -> applyFilters(filters, LoanType.AUTO)
            }
        }
    }

    /**
     * Status and type are stored first because getFilteredLoans reads them to build the list sent
     * to the adapter.
     */
    private fun applyFilters(filters: LoanStatus, type: LoanType? = null) {
        viewModel.setSelectedStatus(filters)
        viewModel.toggleType(type)
        dashboardLoanAdapter.submitList(viewModel.getFilteredLoans())
    }
}
