/*
 * Items match by id, but their contents never count as equal, so every matched row is rebound
 * after each list submit.
 */
package com.lorvedor.credex.android.ui.request.genericSelection

import androidx.recyclerview.widget.DiffUtil

class GenericSelectionDiffCallback: DiffUtil.ItemCallback<GenericSelectionItem>() {
    override fun areContentsTheSame(oldItem: GenericSelectionItem, newItem: GenericSelectionItem): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: GenericSelectionItem, newItem: GenericSelectionItem): Boolean {
        return oldItem.id == newItem.id
    }
}
