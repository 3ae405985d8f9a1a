/*
 * Room supplies the implementation; both DAOs share this database's connection, which lets the
 * mediator's withTransaction wrap writes to both tables.
 */
package com.lorvedor.credex.android.common.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lorvedor.credex.android.common.models.notification.Notification
import com.lorvedor.credex.android.common.models.notification.NotificationsRemoteKeys

/**
 * The app's local database: the cached notifications and the paging keys they were loaded with.
 */
@Database(entities = [Notification::class, NotificationsRemoteKeys::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun notificationsDao(): NotificationsDao

    /**
     * Keys table access, read and written by the mediator.
     */
    abstract fun notificationsRemoteKeysDao(): NotificationsRemoteKeysDao
}
