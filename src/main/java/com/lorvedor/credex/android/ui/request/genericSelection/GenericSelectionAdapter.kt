/*
 * Shows selectable items in a list, binding each item into its row and passing taps on the row's
 * radio control to the callback given at construction.
 */
package com.lorvedor.credex.android.ui.request.genericSelection

import android.view.View
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.GenericSelectionItemBinding
import ro.evdavel.base.databinding.BaseListAdapter

class GenericSelectionAdapter(
    private val onItemClick: (GenericSelectionItem) -> Unit
) : BaseListAdapter<GenericSelectionItem, GenericSelectionItemBinding>(
    GenericSelectionDiffCallback()
) {
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_generic_selection
    }

    override fun bindItem(binding: GenericSelectionItemBinding, item: GenericSelectionItem, position: Int) {
        binding.item = item
        // A new listener is set on every bind, so a recycled row always reports the item it
        // currently shows.
        binding.radioSelect.setOnClickListener {
            onItemClick(item)
        }
        // Only the last row hides its divider; recycled rows show it again
        binding.rowDivider.visibility = if (position == currentList.size - 1) View.GONE else View.VISIBLE
    }

}
