/*
 * Routes the two per-loan actions, more and repay, to callbacks given at construction, passing the
 * loan through unchanged.
 */
package com.lorvedor.credex.android.ui.loan

import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan

class ActiveLoanListener(
    private val moreClickListener: (PortfolioLoan) -> Unit,
    private val repayClickListener: (PortfolioLoan) -> Unit) {

    fun onMoreClick(loan: PortfolioLoan) = moreClickListener(loan)
    fun onRepayClick(loan: PortfolioLoan) = repayClickListener(loan)
}
