/*
 * Shows portfolio loans in a list with two kinds of row, one for ACTIVE loans and one for every
 * other status. The list contents and updates come from the base adapter, driven by
 * LoanDiffCallback. bindItem puts each loan into its row's binding and attaches the listener for
 * that row kind.
 */
package com.lorvedor.credex.android.ui.loan

import androidx.databinding.ViewDataBinding
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.portfolio.LoanStatus
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.databinding.LoanBinding6
import com.lorvedor.credex.android.databinding.PortfolioLoanItemBinding
import ro.evdavel.base.databinding.BaseBindingListAdapter

class LoanListAdapter(
    private val activeLoanListener: ActiveLoanListener,
    private val inactiveLoanListener: LoanClickListeners?
) : BaseBindingListAdapter<PortfolioLoan, ViewDataBinding>(
    LoanDiffCallback()
) {

    /**
     * The casts assume that the inflated binding matches the loan's status, meaning LoanBinding6
     * for ACTIVE and PortfolioLoanItemBinding otherwise. If they do not match, a
     * ClassCastException is thrown.
     */
    override fun bindItem(binding: ViewDataBinding, item: PortfolioLoan, position: Int) {
        if (item.credexContractStatus == LoanStatus.ACTIVE) {
            (binding as LoanBinding6).apply {
                loan = item
                viewModel = activeLoanListener
            }
        } else {
            (binding as PortfolioLoanItemBinding).apply {
                loan = item
                // inactiveLoanListener may be null, in which case the binding gets null as its
                // viewModel.
                viewModel = inactiveLoanListener
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // ACTIVE maps to 0 and any other status maps to 1, which is the same split that bindItem
        // uses for its casts.
        return if (getItem(position).credexContractStatus == LoanStatus.ACTIVE) 0 else 1
    }

    override fun getItemLayoutId(position: Int): Int =
        if (position == 0) R.layout.item_loan_active else R.layout.item_loan_inactive
}
