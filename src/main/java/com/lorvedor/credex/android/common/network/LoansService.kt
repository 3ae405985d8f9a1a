/*
 * Retrofit suspend functions for loans, loan documents, support tickets, merchants and payments,
 * each wrapped in Response. An HTTP failure therefore shows up as an unsuccessful response rather
 * than as an exception. The document and URL calls return a raw ResponseBody, which the caller
 * must read and close.
 */
package com.lorvedor.credex.android.common.network

import com.lorvedor.credex.android.common.models.payment.InitiatePaymentRequest
import com.lorvedor.credex.android.common.models.payment.PaymentStatusResponse
import com.lorvedor.credex.android.common.models.portfolio.LoansResponse
import com.lorvedor.credex.android.common.models.portfolio.Merchant
import com.lorvedor.credex.android.common.models.request.CreateTicketRequest
import com.lorvedor.credex.android.common.models.request.Ticket

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoansService {

    @GET("v2/getLoans")
    suspend fun getLoans(): Response<LoansResponse>

    @GET("v1/getLoanScheduledRepayments")
    suspend fun getLoanScheduleRepayments(
        @Query("credexLoanContractId") credexLoanContractId: String?,
        @Query("emailAddress") emailAddress: String?
    ): Response<ResponseBody>

    @GET("v1/getBalanceConfirmation")
    suspend fun getBalanceConfirmation(
        @Query("credexLoanContractId") credexLoanContractId: String?,
        @Query("emailAddress") emailAddress: String?
    ): Response<ResponseBody>

    @GET("v1/getZeroBalance")
    suspend fun getZeroBalance(
        @Query("credexLoanContractId") credexLoanContractId: String?,
        @Query("emailAddress") emailAddress: String?
    ): Response<ResponseBody>

    /**
     * This path is root-relative, and the GET and POST share /api/v1/tickets, differing only by
     * method.
     */
    @GET("/api/v1/tickets")
    suspend fun getTickets(
        @Query("credexLoanContractId") contractId: String
    ): Response<List<Ticket>>

    @POST("/api/v1/tickets")
    suspend fun createNewTicket(@Body body: CreateTicketRequest): Response<Unit>

    @GET("v1/merchants")
    suspend fun getMerchants(): Response<List<Merchant>>

    @POST("/api/v1/requestPersonalNeedsLoan")
    suspend fun getPersonalNeedsLoanUrl(): Response<ResponseBody>

    @POST("v1/initiatePayment")
    suspend fun initiatePayment(@Body body: InitiatePaymentRequest): Response<ResponseBody>

    /**
     * orderId is sent as a query value, and the status is decoded into PaymentStatusResponse.
     */
    @GET("v1/getPaymentStatus")
    suspend fun getPaymentStatus(@Query("orderId") orderId: String): Response<PaymentStatusResponse>
}
