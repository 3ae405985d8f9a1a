/*
 * Works as the remote half of the paged notification list: load turns the load type into a server
 * page number, using keys that the three lookup helpers read for the first, last or anchor-nearest
 * item shown. It then fetches that page and, in one transaction, stores the rows with keys one
 * page back and one page ahead, which the next PREPEND or APPEND reads.
 */
package com.lorvedor.credex.android.common.datasource

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.lorvedor.credex.android.common.db.AppDatabase
import com.lorvedor.credex.android.common.models.notification.Notification
import com.lorvedor.credex.android.common.models.notification.NotificationsRemoteKeys
import com.lorvedor.credex.android.common.network.AccountService
import java.io.IOException
import retrofit2.HttpException

/**
 * The server pages are numbered from 0.
 */
private const val STARTING_PAGE_INDEX = 0

/**
 * Loads push messages page by page from the server into the Notification table; the list itself
 * is always read from the table. Each stored notification keeps the keys of the page it came in,
 * so the next load knows which page to ask for.
 */
@OptIn(ExperimentalPagingApi::class)
class NotificationsRemoteMediator(
    private val accountService: AccountService,
    private val db: AppDatabase
) : RemoteMediator<Int, Notification>() {

    /**
     * Called by the pager for each load type; returns Success with whether that direction is
     * exhausted, or Error for a failed request.
     */
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Notification>
    ): MediatorResult {
        val page = when (loadType) {
            // A refresh reloads the page around the current position, or the first page.
            LoadType.REFRESH -> {
                val remoteKeys = getRemoteKeyClosestToCurrentPosition(state)
                // Example: the item nearest the anchor has nextKey 3, so page 2 is reloaded; with
                // no anchor or no stored key, page 0 is loaded.
                remoteKeys?.nextKey?.minus(1) ?: STARTING_PAGE_INDEX
            }

            // Stored keys without a previous or next page mean the end was reached that way; no
            // stored keys at all mean nothing was loaded yet.
            LoadType.PREPEND -> {
                val remoteKeys = getRemoteKeyForFirstItem(state)
                // The return leaves load without any request; with prevKey 1, page 1 is requested.
                remoteKeys?.prevKey
                    ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
            }

            LoadType.APPEND -> {
                val remoteKeys = getRemoteKeyForLastItem(state)
                // Once a page came back empty no further keys exist, so append stops; for nextKey
                // 4, page 4 is requested.
                remoteKeys?.nextKey
                    ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
            }
        }

        return try {
            val response = accountService.getPushMessages(page, state.config.pageSize)
            if (!response.isSuccessful) {
                // A non-success HTTP status ends the load here, before the database is touched.
                return MediatorResult.Error(HttpException(response))
            }
            // A missing body counts as an empty page, which also ends pagination.
            val notifications = response.body().orEmpty()
            val endOfPaginationReached = notifications.isEmpty()

            // Keys and rows are written together, so the table never holds rows without keys.
            db.withTransaction {
                // Only a refresh clears old rows and keys; doing it inside the transaction means
                // readers see the old list or the new one, never an empty table between.
                if (loadType == LoadType.REFRESH) {
                    db.notificationsRemoteKeysDao().clearRemoteKeys()
                    db.notificationsDao().deleteAll()
                }
                // Example: page 2 gives prevKey 1 and nextKey 3, page 0 gets no prevKey, and an
                // empty page maps to no key rows at all.
                val prevKey = if (page == STARTING_PAGE_INDEX) null else page - 1
                val nextKey = if (endOfPaginationReached) null else page + 1
                val keys = notifications.map {
                    NotificationsRemoteKeys(notificationId = it.id, prevKey = prevKey, nextKey = nextKey)
                }
                db.notificationsRemoteKeysDao().insertAll(keys)
                db.notificationsDao().insertAll(notifications)
            }
            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (exception: IOException) {
            MediatorResult.Error(exception)
        } catch (exception: HttpException) {
            MediatorResult.Error(exception)
        }
    }

    private suspend fun getRemoteKeyForLastItem(
        state: PagingState<Int, Notification>
    ): NotificationsRemoteKeys? {
        // Takes the last item of the last non-empty loaded page; null when nothing is loaded,
        // which makes APPEND report not yet at the end.
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()
            ?.let { notification ->
                db.notificationsRemoteKeysDao().remoteKeysByNotificationId(notification.id)
            }
    }

    private suspend fun getRemoteKeyForFirstItem(
        state: PagingState<Int, Notification>
    ): NotificationsRemoteKeys? {
        // Mirror of the last-item lookup, from the first non-empty page; drives PREPEND.
        return state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()
            ?.let { notification ->
                db.notificationsRemoteKeysDao().remoteKeysByNotificationId(notification.id)
            }
    }

    private suspend fun getRemoteKeyClosestToCurrentPosition(
        state: PagingState<Int, Notification>
    ): NotificationsRemoteKeys? {
        // Maps the anchor to the nearest loaded item and looks up that item's keys by id; any
        // missing step yields null.
        return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.id?.let { notificationId ->
                db.notificationsRemoteKeysDao().remoteKeysByNotificationId(notificationId)
            }
        }
    }
}
