/*
 * Creates the Retrofit implementation of LoansService once per component, from the basealt-url
 * Retrofit.
 */
package com.lorvedor.credex.android.di.network

import com.lorvedor.credex.android.common.network.LoansService
import com.lorvedor.credex.android.di.AppScope
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class LoansServiceModule {

    /**
     * Asking for the basealt-url instance is the only difference from the other service modules.
     */
    @Provides
    @AppScope
    fun provideLoansService(@Named("basealt-url") retrofit: Retrofit): LoansService =
        retrofit.create(LoansService::class.java)
}
