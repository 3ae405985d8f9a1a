/*
 * Names the kinds of request a ticket can carry; CreateTicketRequest requires exactly one of them.
 */
package com.lorvedor.credex.android.common.models.request

enum class CrmTicketType {
    TOTAL_EARLY_REPAYMENT,
    PARTIAL_EARLY_REPAYMENT,
    ISSUE_REFINANCING_ADDRESS,
    CHANGE_DUE_DATE,
    CREDIT_RESTRUCTURING,
    NOTIFICATION_OF_INSURANCE_DAMAGE,
    REFUND_OF_ADDITIONAL_AMOUNTS_PAID,
    UPDATE_PERSONAL_CUSTOMER_DATA
}
