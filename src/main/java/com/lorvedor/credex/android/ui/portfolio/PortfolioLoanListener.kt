/*
 * Wraps two callbacks so a bound loan row can forward taps; each method passes the tapped loan to
 * the function given for it.
 */
package com.lorvedor.credex.android.ui.portfolio

import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan

class PortfolioLoanListener(
    private val moreClickListener: Function1<PortfolioLoan, Unit>,
    private val repayClickListener: Function1<PortfolioLoan, Unit>
) {
    fun onMoreClick(loan: PortfolioLoan) {
        moreClickListener.invoke(loan)
    }

    fun onRepayClick(loan: PortfolioLoan) {
        repayClickListener.invoke(loan)
    }
}
