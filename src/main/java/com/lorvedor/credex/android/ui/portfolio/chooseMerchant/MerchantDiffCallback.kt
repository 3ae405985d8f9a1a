/*
 * Tells DiffUtil how two merchant lists differ. Rows match when their Merchant objects are equal,
 * and a matched row counts as unchanged when its name is equal.
 */
package com.lorvedor.credex.android.ui.portfolio.chooseMerchant

import androidx.recyclerview.widget.DiffUtil
import com.lorvedor.credex.android.common.models.portfolio.Merchant

class MerchantDiffCallback : DiffUtil.ItemCallback<Merchant>() {

    override fun areItemsTheSame(oldItem: Merchant, newItem: Merchant): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Merchant, newItem: Merchant): Boolean {
        return oldItem.name == newItem.name
    }

}
