/*
 * Builds OnBoardingService for Dagger by passing a Retrofit from retrofitProvider into
 * OnBoardingServiceModule.provideOnBoardingService. get() repeats that on every call and keeps no
 * copy, so whether callers share one service depends on the module or on outside scoping.
 */
package com.lorvedor.credex.android.di.network;

import com.lorvedor.credex.android.common.network.OnBoardingService;

import retrofit2.Retrofit;

public final class OnBoardingServiceFactory implements dagger.internal.Factory<OnBoardingService> {

    private final OnBoardingServiceModule onBoardingApiModule;

    private final javax.inject.Provider<Retrofit> retrofitProvider;


    public OnBoardingServiceFactory(OnBoardingServiceModule module,
                                    javax.inject.Provider<Retrofit> retrofitProvider) {
        this.onBoardingApiModule = module;
        this.retrofitProvider = retrofitProvider;
    }


    /**
     * Static counterpart of the constructor, taking the same module and provider.
     */
    public static OnBoardingServiceFactory create(OnBoardingServiceModule module,
                                                  javax.inject.Provider<Retrofit> retrofitProvider) {
        return new OnBoardingServiceFactory(module, retrofitProvider);
    }

    /**
     * Usable without a factory instance when a Retrofit is already at hand; a null result throws
     * NullPointerException with the message below.
     */
    public static OnBoardingService provideOnBoardingService(OnBoardingServiceModule instance,
                                                             Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideOnBoardingService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OnBoardingService get() {
        return provideOnBoardingService(onBoardingApiModule, retrofitProvider.get());
    }
}
