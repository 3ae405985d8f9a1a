/*
 * Shows the user's portfolio loans in a list that snaps one item at a time, and routes its actions
 * through a DashboardViewModel owned by the grandparent fragment. Loans set on the dashboard are
 * passed to fetchLoans. The list shown comes from activeLoans, and each non-loading loans response
 * writes its current loans back to the dashboard. Refresh, retry, dismiss and see-your-loans
 * events, plus the adapter's more and repay clicks, are forwarded to the dashboard view model.
 */
package com.lorvedor.credex.android.ui.portfolio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.PagerSnapHelper
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.models.portfolio.LoansResponse
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.databinding.PortfolioBinding
import com.lorvedor.credex.android.ui.dashboard.DashboardViewModel
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class PortfolioFragment : BaseFragment<PortfolioViewModel, PortfolioBinding>() {


    override val layoutResId: Int = R.layout.fragment_portfolio


    override val viewModel: PortfolioViewModel by viewModels { viewModelFactory }
    // Shared with the grandparent fragment
    private val dashboardViewModel: DashboardViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * Assigned in setupRecyclerView; submitLoans throws if it runs before that.
     */
    private lateinit var dashboardLoanAdapter: PortfolioAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observers are registered, because activeLoans may
        // deliver a value at once and submitLoans uses the lateinit adapter.
        setupRecyclerView()
        subscribeObservers()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each one detaches when the view is
     * destroyed and is not registered twice when the view is recreated.
     */
    fun subscribeObservers() {
        dashboardViewModel.portfolioLoans.observe(viewLifecycleOwner) { setLoans(it) }
        viewModel.refreshEventLiveData.observe(viewLifecycleOwner, EventObserver { dashboardViewModel.requestRefresh() })
        viewModel.retryEvents.observe(viewLifecycleOwner, EventObserver { dashboardViewModel.requestRetry() })
        viewModel.dismissEvents.observe(viewLifecycleOwner, EventObserver { dashboardViewModel.requestDismiss() })
        viewModel.seeYourLoansEvents.observe(viewLifecycleOwner, EventObserver { dashboardViewModel.seeYourLoans() })
        viewModel.activeLoans.observe(viewLifecycleOwner){ submitLoans(it) }
        viewModel.loansResponseLiveData.observe(viewLifecycleOwner) { handleLoansResource(it) }
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) { showFeedbackMessage(it) }
    }


    /**
     * Hands the dashboard's loans, which may be null, to this screen's view model for fetching.
     */
    private fun setLoans(loans: List<PortfolioLoan>?) {
        viewModel.fetchLoans(loans)
    }

    private fun submitLoans(loans: List<PortfolioLoan>) {
        dashboardLoanAdapter.submitList(loans)
    }

    private fun handleLoansResource(resource: Resource<LoansResponse>) {
        // LOADING responses are skipped. Any other status writes back to the dashboard, and
        // missing data becomes an empty list. For example, a response with null data sets the
        // dashboard's loans to an empty list.
        if (resource.status != Status.LOADING) {
            val currentLoans = resource.data?.credexCurrentLoans.orEmpty()
            dashboardViewModel.setPortfolioLoans(currentLoans)
        }
    }

    private fun showFeedbackMessage(message: String) {
        if (message != "") Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
            .show()
    }

    private fun setupRecyclerView() {
        // Each click listener forwards the tapped loan to the shared dashboard view model: more
        // goes to showLoan and repay goes to selectLoan.
        dashboardLoanAdapter = PortfolioAdapter(
            PortfolioLoanListener(
                moreClickListener = { loan: PortfolioLoan -> dashboardViewModel.showLoan(loan) },
                repayClickListener = { loan: PortfolioLoan -> dashboardViewModel.selectLoan(loan) }
            )
        )

        binding.recyclerView.adapter = dashboardLoanAdapter
        // PagerSnapHelper makes each scroll or fling settle on a single item, like a pager.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
    }




}
