/*
 * Lists the order states that a payment status response can report.
 */
package com.lorvedor.credex.android.common.models.payment

enum class OrderStatus {
    REGISTERED,
    PRE_AUTHORIZATION_HELD,
    SUCCESS,
    AUTHORIZATION_REVERSED,
    REFUNDED,
    AUTHORIZATION_INITIATED,
    DECLINED
}
