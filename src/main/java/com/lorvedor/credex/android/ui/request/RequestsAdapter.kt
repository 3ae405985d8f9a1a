/*
 * Shows tickets in a list with an item_request row each, binding each Ticket into its row and
 * letting TicketDiffCallback decide which rows changed.
 */
package com.lorvedor.credex.android.ui.request

import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.request.Ticket
import com.lorvedor.credex.android.databinding.TicketBinding
import ro.evdavel.base.databinding.DataBoundListAdapter

class RequestsAdapter :
    DataBoundListAdapter<Ticket, TicketBinding>(TicketDiffCallback()) {

    override fun getItemLayoutId(position: Int) = R.layout.item_request

    override fun bindItem(
        binding: TicketBinding,
        item: Ticket,
        position: Int
    ) {
        binding.ticket = item
    }
}
