/*
 * Room rows that hold nullable previous and next page keys for each notification id.
 */
package com.lorvedor.credex.android.common.models.notification

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NotificationsRemoteKeys(
    @PrimaryKey val notificationId: Int,
    val prevKey: Int?,
    val nextKey: Int?,
)
