/*
 * Compares tickets for list diffing: two rows are the same ticket when ticketNo matches, and a row
 * is redrawn only when equals reports different contents.
 */
package com.lorvedor.credex.android.ui.request

import androidx.recyclerview.widget.DiffUtil
import com.lorvedor.credex.android.common.models.request.Ticket

class TicketDiffCallback : DiffUtil.ItemCallback<Ticket>() {

    override fun areItemsTheSame(oldItem: Ticket, newItem: Ticket) = oldItem.ticketNo == newItem.ticketNo

    override fun areContentsTheSame(oldItem: Ticket, newItem: Ticket) = oldItem == newItem
}
