/*
 * Holds one payment status report: its order status, action and error codes, amount, date and
 * order number.
 */
package com.lorvedor.credex.android.common.models.payment

data class PaymentStatusResponse(
        val actionCode: Int,
        val amount: Double,
        val date: String,
        val errorCode: String,
        val errorMessage: String,
        val ip: String,
        val orderNumber: String,
        val orderStatus: OrderStatus
)
