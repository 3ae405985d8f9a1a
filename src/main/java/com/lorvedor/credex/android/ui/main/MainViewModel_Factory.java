/*
 * Builds MainViewModel instances from providers of the application, user manager, auth manager and
 * app data helper. The constructor or the static create method captures those providers. get
 * resolves each one and passes the results to newInstance, which performs the single constructor
 * call. The only state kept is the four final provider fields, so one factory can serve any number
 * of get calls.
 */
package com.lorvedor.credex.android.ui.main;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.AppDataHelper;
import com.lorvedor.credex.android.common.AuthManager;
import com.lorvedor.credex.android.common.UserManager;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<AuthManager> authManagerProvider;
    /**
     * Holding providers rather than values means each get call asks all four providers again.
     */
    private final Provider<AppDataHelper> appDataHelperProvider;

    public MainViewModel_Factory(Provider<Application> applicationProvider,
                                Provider<UserManager> userManagerProvider,
                                Provider<AuthManager> authManagerProvider,
                                Provider<AppDataHelper> appDataHelperProvider) {
        this.applicationProvider = applicationProvider;
        this.userManagerProvider = userManagerProvider;
        this.authManagerProvider = authManagerProvider;
        this.appDataHelperProvider = appDataHelperProvider;
    }

    @Override
    public MainViewModel get() {
        // Each call resolves all four providers left to right and returns a new MainViewModel, so
        // no instance is reused between calls.
        return newInstance(applicationProvider.get(), userManagerProvider.get(), authManagerProvider.get(), appDataHelperProvider.get());
    }

    public static MainViewModel_Factory create(Provider<Application> applicationProvider,
                                              Provider<UserManager> userManagerProvider,
                                              Provider<AuthManager> authManagerProvider,
                                              Provider<AppDataHelper> appDataHelperProvider) {
        return new MainViewModel_Factory(applicationProvider, userManagerProvider, authManagerProvider, appDataHelperProvider);
    }

    /**
     * Callable on its own with ready dependencies. Nothing is checked or transformed before
     * construction.
     */
    public static MainViewModel newInstance(Application application,
                                           UserManager userManager,
                                           AuthManager authManager,
                                           AppDataHelper appDataHelper) {
        return new MainViewModel(application, userManager, authManager, appDataHelper);
    }
}
