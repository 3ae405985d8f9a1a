/*
 * Room DAO for the Notification table: writes replace rows by id, while the paged list and the
 * unread count are live queries that update when the table changes.
 */
package com.lorvedor.credex.android.common.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorvedor.credex.android.common.models.notification.Notification
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationsDao {
    /**
     * Blocking, for callers off the main thread that are not coroutines; a row with the same id is
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: Notification)

    /**
     * Suspending; replaces rows whose id already exists, so reloaded pages overwrite older copies.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(notifications: List<Notification>)

    /**
     * Newest first, the order the server pages them in.
     */
    @Query("SELECT * FROM Notification ORDER BY dateAdded DESC")
    fun getAllNotifications(): PagingSource<Int, Notification>

    /**
     * Counts rows never marked read; emits again on every table change.
     */
    @Query("SELECT COUNT(*) FROM Notification WHERE dateRead IS NULL")
    fun getUnreadNotificationsCount(): Flow<Int>

    @Query("DELETE FROM Notification WHERE id = :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM Notification")
    suspend fun deleteAll()

    /**
     * Matches on id; a notification not in the table leaves it unchanged.
     */
    @Update
    suspend fun updateNotification(notification: Notification)
}
