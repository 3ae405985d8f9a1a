/*
 * Builds the application's root Dagger graph from the listed modules and injects it into App. The
 * graph covers network clients, Retrofit services, repositories, dispatchers, cryptography and
 * view-model bindings. It is created once through its factory with a Context, which any module can
 * then request. Bindings marked with the app scope are created once per component and shared by
 * every consumer.
 */
package com.lorvedor.credex.android.di

import android.content.Context
import com.lorvedor.credex.android.App
import com.lorvedor.credex.android.di.dispatcher.DispatcherModule
import com.lorvedor.credex.android.di.crypto.CryptographyModule
import com.lorvedor.credex.android.di.navigation.AccountRepositoryModule
import com.lorvedor.credex.android.di.navigation.LoansRepositoryModule
import com.lorvedor.credex.android.di.navigation.NotificationsRepositoryModule
import com.lorvedor.credex.android.di.navigation.OffersRepositoryModule
import com.lorvedor.credex.android.di.navigation.OnBoardingRepositoryModule
import com.lorvedor.credex.android.di.navigation.ResetPinRepositoryModule
import com.lorvedor.credex.android.di.network.AccountServiceModule
import com.lorvedor.credex.android.di.network.LoansServiceModule
import com.lorvedor.credex.android.di.network.NetworkModule
import com.lorvedor.credex.android.di.network.OnBoardingServiceModule
import com.lorvedor.credex.android.di.network2.CoroutineModule
import com.lorvedor.credex.android.di.network2.DataStoreModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

/**
 * Bindings annotated with this scope are kept as single instances for the life of this component.
 */
@AppScope
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AccountServiceModule::class,
        AccountRepositoryModule::class,
        AppModule::class,
        CoroutineModule::class,
        DataStoreModule::class,
        ViewModelModule::class,
        NetworkModule::class,
        CryptographyModule::class,
        OnBoardingServiceModule::class,
        OnBoardingRepositoryModule::class,
        LoansServiceModule::class,
        LoansRepositoryModule::class,
        NotificationsRepositoryModule::class,
        OffersRepositoryModule::class,
        DispatcherModule::class,
        ResetPinRepositoryModule::class,
    ]
)
interface AppComponent : AndroidInjector<App> {

    @Component.Factory
    interface Factory {
        /**
         * The given Context becomes a binding in the graph, which is how the Chucker interceptor
         * and the network monitor in the network module receive it.
         */
        fun create(@BindsInstance context: Context): AppComponent
    }
}
