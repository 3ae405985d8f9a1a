/*
 * Binds each GenericItem to the item_generic row layout and passes the tapped item to the callback
 * given by the owner. DiffUtil matching comes from GenericItemDiffCallback, and the divider is
 * hidden under the final row.
 */
package com.lorvedor.credex.android.ui.generic

import android.view.View
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.GenericItemBinding
import ro.evdavel.base.databinding.BaseBindingAdapter

class GenericAdapter(
    private val onItemClick: (GenericItem) -> Unit
) : BaseBindingAdapter<GenericItem, GenericItemBinding>(GenericItemDiffCallback()) {

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun getItemLayoutId(viewType: Int) = R.layout.item_generic

    override fun bindItem(binding: GenericItemBinding, item: GenericItem, position: Int) {
        binding.setItem(item)
        binding.root.setOnClickListener { onItemClick(item) }
        // The last row has no divider below it
        if (position == currentList.size - 1) {
            binding.divider.visibility = View.GONE
        }
    }
}
