/*
 * Builds the OnBoardingRepository from the onboarding service, the IO dispatcher and the response
 * interpreter.
 */
package com.lorvedor.credex.android.di.navigation

import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.common.network.OnBoardingService
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository
import com.lorvedor.credex.android.common.repositories.OnBoardingRepositoryImpl
import com.lorvedor.credex.android.di.IoDispatcher
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
class OnBoardingRepositoryModule {

    /**
     * Unscoped, so each injection gets a new repository, but all of them share the single
     * OnBoardingService from the base-url Retrofit, which the reset-PIN repository also uses.
     */
    @Provides
    fun provideOnBoardingRepository(
        onBoardingService: OnBoardingService,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        interpreter: ResponseInterpreter,
    ): OnBoardingRepository = OnBoardingRepositoryImpl(onBoardingService, ioDispatcher, interpreter)
}
