/*
 * Shows the paged notifications in a RecyclerView and tracks which row's more menu is open. Each
 * row binds its notification together with the shared click listeners. The helper methods read the
 * adapter's current snapshot, so they see only rows already paged in, and they change the
 * moreVisible flag on those objects in place.
 */
package com.lorvedor.credex.android.ui.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.notification.Notification
import com.lorvedor.credex.android.databinding.ItemNotificationBinding

class NotificationsAdapter(
    private val notificationListener: NotificationClickListeners
) : PagingDataAdapter<Notification,NotificationsAdapter.NotificationViewHolder>(NotificationDiffCallback()) {


    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {

        // getItem returns null for a placeholder row that is not loaded yet, so the layout must
        // accept a null notification.
        holder.binding.notification = getItem(position)
        holder.binding.viewModel = notificationListener

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {

        return NotificationViewHolder(
            ItemNotificationBinding
                .bind(LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_notification,
                        parent,
                        false
                    )
                )
        )
    }



    /**
     * @return the more clicked item or null when none has it visible
     */
    fun findOpenMoreMenu(): Notification? {
        return snapshot().items.find {
            it.moreVisible
        }
    }

    fun setMoreVisibleFor(notification: Notification?, visible: Boolean) {
        snapshot().items.forEach {
            // Every other item is closed, so opening one menu closes the rest; a null notification
            // closes all of them when ids are non-null.
            if (notification?.id == it.id)
                it.moreVisible = visible
            else
                it.moreVisible = false
        }
    }

    fun positionOf(item: Notification): Int {
        // Matches by equals and gives -1 when the item is not among the loaded ones.
        return snapshot().items.indexOf(item)
    }



    class NotificationViewHolder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)
}
