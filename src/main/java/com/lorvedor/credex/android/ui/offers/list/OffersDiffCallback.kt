/*
 * Matches offers across list updates by offerDetails.id, and rebinds a matched row only when the
 * old and new Offers are unequal.
 */
package com.lorvedor.credex.android.ui.offers.list

import androidx.recyclerview.widget.DiffUtil
import com.lorvedor.credex.android.common.models.offer.Offer

class OffersDiffCallback : DiffUtil.ItemCallback<Offer>() {

    override fun areItemsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem.offerDetails.id == newItem.offerDetails.id
    }

    override fun areContentsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem == newItem
    }
}
