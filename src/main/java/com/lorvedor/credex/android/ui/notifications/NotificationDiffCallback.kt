/*
 * Tells the paging list how to diff notifications: a row's identity goes by id, its content by
 * full equality.
 */
package com.lorvedor.credex.android.ui.notifications

import androidx.recyclerview.widget.DiffUtil
import com.lorvedor.credex.android.common.models.notification.Notification

class NotificationDiffCallback : DiffUtil.ItemCallback<Notification>() {

    override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        // Uses the type's equals, so which fields count depends on how Notification defines it.
        return oldItem == newItem
    }

}
