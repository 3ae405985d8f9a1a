package com.lorvedor.credex.android.di.network;

import com.lorvedor.credex.android.common.network.OnBoardingService;

import retrofit2.Retrofit;

/**
 * Factory for OnBoardingService. It keeps no instance of its own, so each get() call reaches the
 * module anew.
 */
public final class OnBoardingServiceFactory implements c0.a.c_2<OnBoardingService> {

    private final OnBoardingServiceModule onBoardingApiModule;

    private final x1.a.a<Retrofit> retrofitProvider;


    public OnBoardingServiceFactory(OnBoardingServiceModule module,
                                    x1.a.a<Retrofit> retrofitProvider) {
        this.onBoardingApiModule = module;
        this.retrofitProvider = retrofitProvider;
    }


    public static OnBoardingServiceFactory create(OnBoardingServiceModule module,
                                                  x1.a.a<Retrofit> retrofitProvider) {
        return new OnBoardingServiceFactory(module, retrofitProvider);
    }

    /**
     * Static form for callers that already have a Retrofit in hand and need no factory object.
     */
    public static OnBoardingService provideOnBoardingService(OnBoardingServiceModule instance,
                                                             Retrofit retrofit) {
        return c0.a.f_2.b(instance.provideOnBoardingService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OnBoardingService get() {
        // The Retrofit is fetched from the provider at call time, never stored in this factory.
        return provideOnBoardingService(onBoardingApiModule, retrofitProvider.get());
    }
}
