/*
 * Describes a ticket to open for one contract, with optional due-date and repayment-option
 * choices.
 */
package com.lorvedor.credex.android.common.models.request

data class CreateTicketRequest(
    val contractNo: String,
    val newDueDate: Int? = null,
    val rapOption: RapOption? = null,
    val ticketType: CrmTicketType,
)
