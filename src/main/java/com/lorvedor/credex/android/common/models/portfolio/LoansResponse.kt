/*
 * Parcelable payload with a customer id, a credit card contract id and a list of current
 * PortfolioLoan entries.
 */
package com.lorvedor.credex.android.common.models.portfolio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoansResponse(
        val credexCustomerId: String,
        val credexCreditCardContractId: String,
        val credexCurrentLoans: List<PortfolioLoan>
) : Parcelable
