/*
 * Builds the OffersRepository from the account service, the IO dispatcher and the response
 * interpreter.
 */
package com.lorvedor.credex.android.di.navigation

import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.common.network.AccountService
import com.lorvedor.credex.android.common.repositories.OffersRepository
import com.lorvedor.credex.android.common.repositories.OffersRepositoryImpl
import com.lorvedor.credex.android.di.IoDispatcher
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
class OffersRepositoryModule {

    /**
     * Takes AccountService, the same app-scoped instance given to the account and notifications
     * repositories; a new repository is created per injection.
     */
    @Provides
    fun provideOffersRepository(
        accountService: AccountService,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        interpreter: ResponseInterpreter,
    ): OffersRepository = OffersRepositoryImpl(accountService, ioDispatcher, interpreter)
}
