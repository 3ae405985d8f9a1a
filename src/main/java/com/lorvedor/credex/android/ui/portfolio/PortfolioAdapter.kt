/*
 * Renders portfolio loans as a list: PortfolioLoanDiffCallback matches rows by contract ID, and
 * each row's binding receives its loan plus the shared click listener the layout can call.
 */
package com.lorvedor.credex.android.ui.portfolio

import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.databinding.PortfolioLoanBinding
import ro.evdavel.base.databinding.DataBindingListAdapter

class PortfolioAdapter(private val portfolioListener: PortfolioLoanListener) :
    DataBindingListAdapter<PortfolioLoan, PortfolioLoanBinding>(PortfolioLoanDiffCallback()) {

    override fun bindItem(binding: PortfolioLoanBinding, item: PortfolioLoan, position: Int) {
        binding.portfolioLoan = item
        binding.portfolioItem = portfolioListener
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_portfolio
    }

}
