/*
 * Builds the AccountRepository from the app-scoped account service, the IO dispatcher and the
 * response interpreter.
 */
package com.lorvedor.credex.android.di.navigation

import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.common.network.AccountService
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.repositories.AccountRepositoryImpl
import com.lorvedor.credex.android.di.IoDispatcher
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
class AccountRepositoryModule {

    /**
     * Unscoped, so each injection site gets its own repository, while the service behind it is the
     * single instance made from the base-url Retrofit.
     */
    @Provides
    fun provideAccountRepository(
        accountService: AccountService,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        interpreter: ResponseInterpreter,
    ): AccountRepository = AccountRepositoryImpl(accountService, ioDispatcher, interpreter)
}
