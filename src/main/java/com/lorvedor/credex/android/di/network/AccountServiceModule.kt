/*
 * Creates the Retrofit implementation of AccountService once per component, from the base-url
 * Retrofit.
 */
package com.lorvedor.credex.android.di.network

import com.lorvedor.credex.android.common.network.AccountService
import com.lorvedor.credex.android.di.AppScope
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class AccountServiceModule {

    /**
     * Retrofit generates the implementation from the interface's annotations, and the app scope
     * keeps that one instance.
     */
    @Provides
    @AppScope
    fun provideAccountService(@Named("base-url") retrofit: Retrofit): AccountService =
        retrofit.create(AccountService::class.java)
}
