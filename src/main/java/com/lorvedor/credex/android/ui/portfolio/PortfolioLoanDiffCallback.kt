package com.lorvedor.credex.android.ui.portfolio

import androidx.recyclerview.widget.DiffUtil
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan

class PortfolioLoanDiffCallback : DiffUtil.ItemCallback<PortfolioLoan>() {
    override fun areItemsTheSame(oldItem: PortfolioLoan, newItem: PortfolioLoan): Boolean {
        // Rows are matched by contract ID, so a reordered list moves existing rows.
        return oldItem.credexContractID == newItem.credexContractID
    }

    // Contents are never treated as unchanged, so items are always rebound
    override fun areContentsTheSame(oldItem: PortfolioLoan, newItem: PortfolioLoan): Boolean {
        return false
    }
}
