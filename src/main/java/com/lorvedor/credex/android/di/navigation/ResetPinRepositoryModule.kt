/*
 * Builds the ResetPinRepository from the onboarding service, the IO dispatcher and the response
 * interpreter.
 */
package com.lorvedor.credex.android.di.navigation

import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.common.network.OnBoardingService
import com.lorvedor.credex.android.common.repositories.ResetPinRepository
import com.lorvedor.credex.android.common.repositories.ResetPinRepositoryImpl
import com.lorvedor.credex.android.di.IoDispatcher
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
class ResetPinRepositoryModule {

    /**
     * Reuses OnBoardingService rather than a separate service, so this repository is backed by the
     * same base-url Retrofit and OkHttp client; each injection gets a new repository.
     */
    @Provides
    fun provideResetPinRepository(
        onBoardingService: OnBoardingService,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        interpreter: ResponseInterpreter,
    ): ResetPinRepository = ResetPinRepositoryImpl(onBoardingService, ioDispatcher, interpreter)
}
