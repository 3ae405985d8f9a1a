/*
 * Supplies AccountService instances to Dagger: each get() pulls a Retrofit from retrofitProvider
 * and hands it to AccountServiceModule.provideAccountService. The result is not stored here, so
 * repeated calls repeat that work, and any reuse of one service depends on the module or on
 * scoping outside this class.
 */
package com.lorvedor.credex.android.di.network;

import com.lorvedor.credex.android.common.network.AccountService;

import retrofit2.Retrofit;

public final class AccountServiceFactory implements dagger.internal.Factory<AccountService> {

    private final AccountServiceModule apiModule;

    /**
     * Queried on each get() rather than at construction.
     */
    private final javax.inject.Provider<Retrofit> retrofitProvider;


    public AccountServiceFactory(AccountServiceModule module,
                                 javax.inject.Provider<Retrofit> retrofitProvider) {
        this.apiModule = module;
        this.retrofitProvider = retrofitProvider;
    }


    public static AccountServiceFactory create(AccountServiceModule module,
                                               javax.inject.Provider<Retrofit> retrofitProvider) {
        return new AccountServiceFactory(module, retrofitProvider);
    }

    public static AccountService provideAccountService(AccountServiceModule instance,
                                                       Retrofit retrofit) {
        // A null from the module is rejected with a NullPointerException carrying this message.
        return dagger.internal.Preconditions.checkNotNull(instance.provideAccountService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountService get() {
        return provideAccountService(apiModule, retrofitProvider.get());
    }
}
