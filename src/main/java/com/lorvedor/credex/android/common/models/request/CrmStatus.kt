/*
 * Lists the states a CRM ticket can be in, as held by Ticket.
 */
package com.lorvedor.credex.android.common.models.request

enum class CrmStatus {
    ADDITIONAL_REQUESTS, NEW, ANALYSIS, IN_ANALYSIS, CLOSED, ABANDONED
}
