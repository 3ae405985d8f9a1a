package com.lorvedor.credex.android.common.models.notification

/**
 * A null prevKey or nextKey marks no page in that direction for this notification.
 */
data class NotificationsRemoteKeys(
    val notificationId: Int,
    val prevKey: Int?,
    val nextKey: Int?,
)
