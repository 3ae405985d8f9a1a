/*
 * Creates the Retrofit implementation of OnBoardingService once per component, from the base-url
 * Retrofit.
 */
package com.lorvedor.credex.android.di.network

import com.lorvedor.credex.android.common.network.OnBoardingService
import com.lorvedor.credex.android.di.AppScope
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class OnBoardingServiceModule {

    /**
     * The onboarding and reset-PIN repositories both receive this same instance.
     */
    @AppScope
    @Provides
    fun provideOnBoardingService(@Named("base-url") retrofit: Retrofit): OnBoardingService =
        retrofit.create(OnBoardingService::class.java)
}
