/*
 * Implements the notifications repository on top of a remote account service and a local
 * notifications table. Remote calls run on the injected IO dispatcher, and the ResponseInterpreter
 * turns each response into a Resource. The paged message list is read from the database while the
 * remote mediator fills it from the network. The remote methods leave the local table unchanged,
 * and the Db-suffixed methods change only the local table.
 */
package com.lorvedor.credex.android.common.repositories

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.common.datasource.NotificationsRemoteMediator
import com.lorvedor.credex.android.common.db.AppDatabase
import com.lorvedor.credex.android.common.models.notification.Notification
import com.lorvedor.credex.android.common.models.notification.NotificationPreferences
import com.lorvedor.credex.android.common.network.AccountService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant

class NotificationsRepositoryImpl(
    private val accountApi: AccountService,
    private val ioDispatcher: CoroutineDispatcher,
    private val responseInterpreter: ResponseInterpreter,
    private val notificationsRemoteMediator: NotificationsRemoteMediator,
    val db: AppDatabase
) : NotificationsRepository {

    /**
     * Each remote method follows one pattern: switch to ioDispatcher, await the account service
     * call, and let the ResponseInterpreter wrap the response as a Resource.
     */
    override suspend fun getUserNotificationPreference(): Resource<NotificationPreferences> =
        withContext(ioDispatcher) {
            responseInterpreter.interpret(accountApi.getUserNotificationPreference())
        }

    override suspend fun setUserNotificationPreference(
        agreed: Boolean,
        type: String
    ): Resource<Unit> =
        withContext(ioDispatcher) {
            responseInterpreter.interpret(
                accountApi.setUserNotificationPreference(agreed, type)
            )
        }

    @OptIn(ExperimentalPagingApi::class)
    override fun getPushMessages(): Flow<PagingData<Notification>> {
        // The lambda builds a new DAO paging source on each call, because a paging source can be
        // used only once and the Pager requests a fresh one after every invalidation.
        val pagingSourceFactory = { db.notificationsDao().getAllNotifications() }
        // Pages hold 20 items with no placeholders. The mediator fetches from the network when the
        // local pages run out, but the items shown are read from the database.
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false),
            remoteMediator = notificationsRemoteMediator,
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }

    override suspend fun markPushMessageAsRead(id: Int): Resource<Unit> =
        withContext(ioDispatcher) {
            responseInterpreter.interpret(accountApi.markPushMessageAsRead(id))
        }

    override suspend fun deletePushMessage(id: Int): Resource<Unit> = withContext(ioDispatcher) {
        responseInterpreter.interpret(accountApi.deletePushMessage(id))
    }

    override suspend fun deletePushMessages(): Resource<Unit> = withContext(ioDispatcher) {
        responseInterpreter.interpret(accountApi.deletePushMessages())
    }

    /**
     * The DAO flow is returned as is, with no dispatcher switch, unlike the suspend methods.
     */
    override fun getUnreadNotificationsCount(): Flow<Int> {
        return db.notificationsDao().getUnreadNotificationsCount()
    }

    /**
     * Removes the row locally only; the server copy stays until deletePushMessage is called.
     */
    override suspend fun deleteNotificationFromDb(notificationId: Int) {
        withContext(ioDispatcher) {
            db.notificationsDao().deleteById(notificationId)
        }
    }

    override suspend fun deleteNotificationsFromDb() {
        withContext(ioDispatcher) {
            db.notificationsDao().deleteAll()
        }
    }

    override suspend fun markPushMessageAsReadInDb(notification: Notification) {
        withContext(ioDispatcher) {
            // Copies every field but sets dateRead to the current instant as ISO-8601 UTC text, so
            // a notification that was already read gets a new read time.
            val readNotification = Notification(
                id = notification.id,
                title = notification.title,
                shortMessage = notification.shortMessage,
                message = notification.message,
                dateAdded = notification.dateAdded,
                dateRead = Instant.now().toString(),
                notificationFormType = notification.notificationFormType
            )
            // Updates only the local row; markPushMessageAsRead informs the server.
            db.notificationsDao().updateNotification(readNotification)
        }
    }
}
