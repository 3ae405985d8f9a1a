/*
 * Shows Offers in rows of one layout, all sharing one OfferListener; OffersDiffCallback decides
 * which rows change on list updates.
 */
package com.lorvedor.credex.android.ui.offers.list

import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.offer.Offer
import com.lorvedor.credex.android.databinding.OfferBase
import ro.evdavel.base.databinding.BaseListAdapter

class OffersAdapter(private val offerListener: OfferListener) : BaseListAdapter<Offer, OfferBase>(
        OffersDiffCallback()) {

    override fun getItemLayoutId(position: Int): Int = R.layout.item_offer

    /**
     * Both are set on each bind so a recycled row shows its new offer.
     */
    override fun bindItem(binding: OfferBase, item: Offer, position: Int) {
        binding.offer = item
        binding.listener = offerListener
    }
}
