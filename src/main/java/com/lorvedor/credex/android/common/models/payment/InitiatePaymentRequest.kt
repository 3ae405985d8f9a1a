/*
 * Holds the amount, loan contract id and loan type for starting a payment.
 */
package com.lorvedor.credex.android.common.models.payment

import com.lorvedor.credex.android.common.models.portfolio.LoanType

data class InitiatePaymentRequest(
        val amount: Double,
        val loanContractId: String,
        val loanType: LoanType
)
