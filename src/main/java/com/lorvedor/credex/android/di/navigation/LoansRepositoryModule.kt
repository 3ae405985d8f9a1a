/*
 * Builds the LoansRepository from the loans service, the IO dispatcher and the response
 * interpreter.
 */
package com.lorvedor.credex.android.di.navigation

import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.common.network.LoansService
import com.lorvedor.credex.android.common.repositories.LoansRepository
import com.lorvedor.credex.android.common.repositories.LoansRepositoryImpl
import com.lorvedor.credex.android.di.IoDispatcher
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
class LoansRepositoryModule {

    /**
     * Each request creates a new repository; loansApi is the one LoansService made from the
     * basealt-url Retrofit in LoansServiceModule.
     */
    @Provides
    fun provideLoansRepository(
        loansApi: LoansService,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        interpreter: ResponseInterpreter,
    ): LoansRepository = LoansRepositoryImpl(loansApi, ioDispatcher, interpreter)
}
