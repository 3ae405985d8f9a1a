/*
 * Wraps two notification callbacks, one for the item and one for its more button, so a layout
 * binding can call them by method name.
 */
package com.lorvedor.credex.android.ui.notifications

import com.lorvedor.credex.android.common.models.notification.Notification

class NotificationClickListeners(
    private val moreClickListener: (Notification) -> Unit,
    private val itemClickListener: (Notification) -> Unit
) {

    fun onItemClick(item: Notification) {
        itemClickListener(item)
    }

    fun onMoreClick(item: Notification) {
        moreClickListener(item)
    }
}
