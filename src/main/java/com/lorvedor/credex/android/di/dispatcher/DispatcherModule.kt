/*
 * Supplies the coroutine dispatchers, telling them apart by the IoDispatcher qualifier.
 */
package com.lorvedor.credex.android.di.dispatcher

import com.lorvedor.credex.android.di.IoDispatcher
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class DispatcherModule {

    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Unqualified, so any plain CoroutineDispatcher request gets Main, including the application
     * scope in the network module.
     */
    @Provides
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
