/*
 * Splits notification work between a local database and the server. The unread count and the paged
 * message list are non-suspend Flows that callers collect. The methods named for the database
 * return nothing, while the server calls return Resource.
 */
package com.lorvedor.credex.android.common.repositories

import androidx.paging.PagingData
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.models.notification.Notification
import com.lorvedor.credex.android.common.models.notification.NotificationPreferences
import kotlinx.coroutines.flow.Flow

interface NotificationsRepository {
    fun getUnreadNotificationsCount(): Flow<Int>
    fun getPushMessages(): Flow<PagingData<Notification>>
    suspend fun deleteNotificationFromDb(notificationId: Int)
    suspend fun deleteNotificationsFromDb()
    suspend fun deletePushMessage(id: Int): Resource<Unit>
    suspend fun deletePushMessages(): Resource<Unit>
    /**
     * Marking as read exists in both forms: the database variant takes a whole Notification, and
     * the server variant takes only its id.
     */
    suspend fun markPushMessageAsReadInDb(notification: Notification)
    suspend fun markPushMessageAsRead(id: Int): Resource<Unit>
    suspend fun getUserNotificationPreference(): Resource<NotificationPreferences>
    suspend fun setUserNotificationPreference(
        enabled: Boolean,
        category: String
    ): Resource<Unit>
}
