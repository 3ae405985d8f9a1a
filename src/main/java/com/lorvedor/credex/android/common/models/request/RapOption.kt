/*
 * Holds the two choices a CreateTicketRequest may carry in its optional rapOption field.
 */
package com.lorvedor.credex.android.common.models.request

enum class RapOption {
    MAINTAIN_VALUE_OF_MONTHLY_INSTALLMENT, MAINTAIN_CONTRACT_DURATION
}
