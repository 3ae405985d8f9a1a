/*
 * Holds two caller-supplied callbacks and forwards a PortfolioLoan either to the details handler
 * or to the zero-balance request handler.
 */
package com.lorvedor.credex.android.ui.loan

import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan

class LoanClickListeners(
    private val detailsClickListener: (PortfolioLoan) -> Unit,
    private val zeroBalanceRequestClickListener: (PortfolioLoan) -> Unit,
) {
    fun onDetailsClick(loan: PortfolioLoan) = detailsClickListener(loan)
    fun onZeroBalanceRequestClick(loan: PortfolioLoan) = zeroBalanceRequestClickListener(loan)
}
