/*
 * Describes an existing ticket by number, contract, name and status; comments may be omitted.
 */
package com.lorvedor.credex.android.common.models.request

data class Ticket(
    val comments: String = "",
    val contractNo: String,
    val name: String,
    val status: CrmStatus,
    val ticketNo: Int
)
