/*
 * Turns loan, ticket, payment and merchant calls on LoansService into Resource results for the
 * LoansRepository interface, running each call on the injected IO dispatcher through withContext.
 * Methods that return typed models hand the raw service response to ResponseInterpreter.interpret,
 * which decides success or error. Methods that return Resource<String> check isSuccessful
 * themselves and pass the response body through as text. The class keeps no state between calls,
 * so its methods can be called in any order.
 */
package com.lorvedor.credex.android.common.repositories

import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.common.models.payment.InitiatePaymentRequest
import com.lorvedor.credex.android.common.models.payment.PaymentStatusResponse
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import com.lorvedor.credex.android.common.models.portfolio.LoansResponse
import com.lorvedor.credex.android.common.models.portfolio.Merchant
import com.lorvedor.credex.android.common.models.request.CreateTicketRequest
import com.lorvedor.credex.android.common.models.request.Ticket
import com.lorvedor.credex.android.common.network.LoansService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * ioDispatcher is the context that each network call and each body read is moved onto, so callers
 * can invoke these suspend functions from any coroutine context.
 */
class LoansRepositoryImpl(
    private val loansApi: LoansService,
    private val ioDispatcher: CoroutineDispatcher,
    private val responseInterpreter: ResponseInterpreter,
) : LoansRepository {

    override suspend fun getLoanScheduleRepayments(
        loanContractId: String?,
        email: String?
    ): Resource<String> = withContext(ioDispatcher) {
        val response =
            loansApi.getLoanScheduleRepayments(
                credexLoanContractId = loanContractId,
                emailAddress = email
            )
        // Any unsuccessful status collapses to the same error, code 10 with a fresh
        // GeneralException, so callers cannot tell one failure status from another and the
        // server's error body is never read.
        if (!response.isSuccessful) {
            return@withContext Resource.error(
                code = 10, GeneralException()
            )
        }

        // A successful response with no body yields a success carrying null rather than an error;
        // otherwise the whole body is read into a String here, still on the IO dispatcher.
        return@withContext Resource.success(response.body()?.string())
    }

    override suspend fun getZeroBalance(
        loanContractId: String?,
        email: String?
    ): Resource<String> = withContext(ioDispatcher) {
        val response =
            loansApi.getZeroBalance(
                credexLoanContractId = loanContractId,
                emailAddress = email
            )
        if (!response.isSuccessful) {
            return@withContext Resource.error(
                code = 10, GeneralException()
            )
        }

        return@withContext Resource.success(response.body()?.string())
    }

    override suspend fun getBalanceConfirmation(
        loanContractId: String?,
        email: String?
    ): Resource<String> = withContext(ioDispatcher) {
        val response =
            loansApi.getBalanceConfirmation(
                credexLoanContractId = loanContractId,
                emailAddress = email
            )
        if (!response.isSuccessful) {
            return@withContext Resource.error(
                code = 10, GeneralException()
            )
        }

        return@withContext Resource.success(response.body()?.string())
    }

    override suspend fun createNewTicket(createTicketRequest: CreateTicketRequest): Resource<Unit> =
        withContext(ioDispatcher) {
            // Unlike the string-returning methods, status and body handling for tickets, loans,
            // payment status and merchants is left to ResponseInterpreter, so their error codes
            // come from it rather than the fixed 10.
            responseInterpreter.interpret(loansApi.createNewTicket(createTicketRequest))
        }

    override suspend fun getTickets(
        credexLoanContractId: String
    ): Resource<List<Ticket>> = withContext(ioDispatcher) {
        responseInterpreter.interpret(loansApi.getTickets(credexLoanContractId))
    }

    override suspend fun getLoans(): Resource<LoansResponse> =
        withContext(ioDispatcher) {
            responseInterpreter.interpret(loansApi.getLoans())
        }

    override suspend fun initiatePayment(
            amount: Double,
            contractId: String,
            loanType: LoanType
    ): Resource<String> =
        withContext(ioDispatcher) {
            // amount, contractId and loanType are wrapped in one InitiatePaymentRequest body; the
            // result is the raw response text, not a parsed model, so the caller must interpret
            // it.
            val response = loansApi.initiatePayment(InitiatePaymentRequest(amount, contractId,loanType))
            if (!response.isSuccessful) {
                return@withContext Resource.error(
                    code = 10, GeneralException()
                )
            }

            return@withContext Resource.success(response.body()?.string())
        }

    override suspend fun getPaymentStatus(orderId: String): Resource<PaymentStatusResponse> =
        withContext(ioDispatcher) {
            responseInterpreter.interpret(loansApi.getPaymentStatus(orderId))
        }

    override suspend fun getMerchants(): Resource<List<Merchant>> =
        withContext(ioDispatcher) {
            responseInterpreter.interpret(loansApi.getMerchants())
        }

    override suspend fun getPersonalNeedsLoanUrl(): Resource<String> =
        withContext(ioDispatcher) {
            val response = loansApi.getPersonalNeedsLoanUrl()
            if (!response.isSuccessful) {
                return@withContext Resource.error(
                    code = 10, GeneralException()
                )
            }

            return@withContext Resource.success(response.body()?.string())
        }
}
