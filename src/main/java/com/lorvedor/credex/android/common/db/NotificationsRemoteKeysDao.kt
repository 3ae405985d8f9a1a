/*
 * Room data access for the notification paging keys: batch upserts keyed by notificationId, a
 * one-row lookup and a full wipe, all suspending.
 */
package com.lorvedor.credex.android.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorvedor.credex.android.common.models.notification.NotificationsRemoteKeys

@Dao
interface NotificationsRemoteKeysDao {
    /**
     * A row whose notificationId already exists is replaced, so rewriting keys never fails on
     * duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(remoteKeys: List<NotificationsRemoteKeys>)

    @Query("SELECT * FROM NotificationsRemoteKeys WHERE notificationId = :notificationId")
    suspend fun remoteKeysByNotificationId(notificationId: Int): NotificationsRemoteKeys?

    @Query("DELETE FROM NotificationsRemoteKeys")
    suspend fun clearRemoteKeys()
}
