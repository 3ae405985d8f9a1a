/*
 * Lets DiffUtil match old and new PortfolioLoan items by contract ID, and never treats their
 * contents as equal.
 */
package com.lorvedor.credex.android.ui.loan

import androidx.recyclerview.widget.DiffUtil
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan

class LoanDiffCallback : DiffUtil.ItemCallback<PortfolioLoan>() {
    override fun areItemsTheSame(oldItem: PortfolioLoan, newItem: PortfolioLoan): Boolean =
        oldItem.credexContractID == newItem.credexContractID

    /**
     * Because this is always false, every item matched by contract ID is rebound on each new list,
     * even when nothing in it changed.
     */
    override fun areContentsTheSame(oldItem: PortfolioLoan, newItem: PortfolioLoan) = false
}
