package com.lorvedor.credex.android.ui.generic

import androidx.recyclerview.widget.DiffUtil

class GenericItemDiffCallback : DiffUtil.ItemCallback<GenericItem>() {

    // Contents are never treated as equal, so matching items are always rebound
    override fun areContentsTheSame(oldItem: GenericItem, newItem: GenericItem) = false

    /**
     * Rows are matched by id alone, so two items with the same id count as the same row.
     */
    override fun areItemsTheSame(oldItem: GenericItem, newItem: GenericItem) = oldItem.id == newItem.id

}
