/*
 * Binds each Merchant into an item_merchant row through data binding. MerchantDiffCallback decides
 * which rows change when a new list is submitted.
 */
package com.lorvedor.credex.android.ui.portfolio.chooseMerchant

import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.portfolio.Merchant
import com.lorvedor.credex.android.databinding.MerchantBinding
import ro.evdavel.base.databinding.BaseBindingAdapter

class MerchantsAdapter(private val onMerchantClick: (Merchant) -> Unit) :
    BaseBindingAdapter<Merchant, MerchantBinding>(
        MerchantDiffCallback()
    ) {

    override fun getItemLayoutId(viewType: Int) = R.layout.item_merchant

    override fun bindItem(binding: MerchantBinding, item: Merchant, position: Int) {
        binding.merchant = item
        // The listener is replaced on every bind, so a recycled row reports the merchant it
        // currently shows rather than one from an earlier position.
        binding.root.setOnClickListener { onMerchantClick(item) }
    }
}
