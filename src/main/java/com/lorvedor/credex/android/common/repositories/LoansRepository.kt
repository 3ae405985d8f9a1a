/*
 * Defines the loan operations the app uses: listing loans, fetching loan documents, payment status
 * and payment initiation, support tickets, the personal-needs loan URL and the merchant list.
 * Every method suspends and wraps its result in Resource.
 */
package com.lorvedor.credex.android.common.repositories

import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.models.payment.PaymentStatusResponse
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import com.lorvedor.credex.android.common.models.portfolio.LoansResponse
import com.lorvedor.credex.android.common.models.portfolio.Merchant
import com.lorvedor.credex.android.common.models.request.CreateTicketRequest
import com.lorvedor.credex.android.common.models.request.Ticket

interface LoansRepository {
    suspend fun getLoans(): Resource<LoansResponse>

    /**
     * The document calls take a contract id and an e-mail address, both passed through as given.
     */
    suspend fun getLoanScheduleRepayments(contractID: String?, email: String?): Resource<String>

    /**
     * Like getLoanScheduleRepayments, this returns a String and accepts a null contract id or
     * e-mail, as does getZeroBalance below.
     */
    suspend fun getBalanceConfirmation(contractID: String?, email: String?): Resource<String>

    suspend fun getZeroBalance(contractID: String?, email: String?): Resource<String>

    suspend fun getPaymentStatus(paymentId: String): Resource<PaymentStatusResponse>

    suspend fun getTickets(accountId: String): Resource<List<Ticket>>

    suspend fun createNewTicket(request: CreateTicketRequest): Resource<Unit>

    /**
     * The amount is a Double, type selects the LoanType the payment is for, and the result comes
     * back as a String.
     */
    suspend fun initiatePayment(
        amount: Double,
        accountId: String,
        type: LoanType
    ): Resource<String>

    suspend fun getPersonalNeedsLoanUrl(): Resource<String>

    suspend fun getMerchants(): Resource<List<Merchant>>
}
