/*
 * Builds the NotificationsRepository from the account service, the IO dispatcher, the response
 * interpreter, a notifications remote mediator and the app database.
 */
package com.lorvedor.credex.android.di.navigation

import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.common.datasource.NotificationsRemoteMediator
import com.lorvedor.credex.android.common.db.AppDatabase
import com.lorvedor.credex.android.common.network.AccountService
import com.lorvedor.credex.android.common.repositories.NotificationsRepository
import com.lorvedor.credex.android.common.repositories.NotificationsRepositoryImpl
import com.lorvedor.credex.android.di.IoDispatcher
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
class NotificationsRepositoryModule {

    /**
     * The mediator and the database are resolved by the component like any other dependency, and
     * because this method is unscoped, every injection gets a new repository instance.
     */
    @Provides
    fun provideNotificationsRepository(
        accountService: AccountService,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        interpreter: ResponseInterpreter,
        notificationsRemoteMediator: NotificationsRemoteMediator,
        appDatabase: AppDatabase,
    ): NotificationsRepository {

        // Arguments are passed by position, so their order must match
        // NotificationsRepositoryImpl's constructor.
        return NotificationsRepositoryImpl(
            accountService,
            ioDispatcher,
            interpreter,
            notificationsRemoteMediator,
            appDatabase
        )
    }
}
