/*
 * Supplies Dagger with the ViewModelProvider.Factory that screens use to get their view models,
 * built from the multibound map of view-model providers.
 */
package com.lorvedor.credex.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import ro.evdavel.base.viewmodel.ViewModelFactory
import javax.inject.Provider

@Module
class ViewModelModule {

    /**
     * One factory serves every screen; it looks the requested class up in the map of view-model
     * providers, so each call creates a new view model.
     */
    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelProvider.Factory = ViewModelFactory(creators)
}
