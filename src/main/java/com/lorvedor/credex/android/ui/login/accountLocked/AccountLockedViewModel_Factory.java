/*
 * Builds AccountLockedViewModel instances from four providers held since construction. create only
 * wraps the constructor, and get pulls one value from each provider and hands them to newInstance.
 * newInstance calls the view model constructor directly, so callers that already hold the
 * dependencies can skip the providers entirely.
 */
package com.lorvedor.credex.android.ui.login.accountLocked;

import android.app.Application;

import com.lorvedor.credex.android.common.AppDataHelper;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

public final class AccountLockedViewModel_Factory implements dagger.internal.Factory<AccountLockedViewModel> {
    /**
     * Providers are stored unresolved, so nothing is fetched until get runs, and building the
     * factory never builds the dependencies.
     */
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<AppDataHelper> appDataHelperProvider;
    private final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    private final javax.inject.Provider<UserManager> userManagerProvider;

    public AccountLockedViewModel_Factory(javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<AppDataHelper> appDataHelperProvider,
            javax.inject.Provider<AccountRepository> accountRepositoryProvider,
            javax.inject.Provider<UserManager> userManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.appDataHelperProvider = appDataHelperProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public AccountLockedViewModel get() {
        // Arguments are evaluated left to right, so the application provider is asked first and
        // the user manager provider last. An exception from any provider stops the call before the
        // view model is made.
        return newInstance(applicationProvider.get(), appDataHelperProvider.get(), accountRepositoryProvider.get(), userManagerProvider.get());
    }

    public static AccountLockedViewModel_Factory create(javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<AppDataHelper> appDataHelperProvider,
            javax.inject.Provider<AccountRepository> accountRepositoryProvider,
            javax.inject.Provider<UserManager> userManagerProvider) {
        return new AccountLockedViewModel_Factory(applicationProvider, appDataHelperProvider, accountRepositoryProvider, userManagerProvider);
    }

    /**
     * Passes its arguments straight to the constructor in the same order, and does no null checks
     * here.
     */
    public static AccountLockedViewModel newInstance(Application application,
            AppDataHelper appDataHelper, AccountRepository accountRepository,
            UserManager userManager) {
        return new AccountLockedViewModel(application, appDataHelper, accountRepository, userManager);
    }
}
