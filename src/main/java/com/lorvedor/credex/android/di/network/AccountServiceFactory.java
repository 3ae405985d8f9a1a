package com.lorvedor.credex.android.di.network;

import com.lorvedor.credex.android.common.network.AccountService;

import retrofit2.Retrofit;

/**
 * Factory for AccountService. It holds no cached instance, so every get() asks the module again.
 */
public final class AccountServiceFactory implements c0.a.c_2<AccountService> {

    private final AccountServiceModule apiModule;

    private final x1.a.a<Retrofit> retrofitProvider;


    public AccountServiceFactory(AccountServiceModule module,
                                 x1.a.a<Retrofit> retrofitProvider) {
        this.apiModule = module;
        this.retrofitProvider = retrofitProvider;
    }


    public static AccountServiceFactory create(AccountServiceModule module,
                                               x1.a.a<Retrofit> retrofitProvider) {
        return new AccountServiceFactory(module, retrofitProvider);
    }

    /**
     * Static form, so callers that already hold a Retrofit can skip the provider and the factory
     * instance.
     */
    public static AccountService provideAccountService(AccountServiceModule instance,
                                                       Retrofit retrofit) {
        return c0.a.f_2.b(instance.provideAccountService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountService get() {
        // A Retrofit is pulled from the provider on each call, not once at construction.
        return provideAccountService(apiModule, retrofitProvider.get());
    }
}
