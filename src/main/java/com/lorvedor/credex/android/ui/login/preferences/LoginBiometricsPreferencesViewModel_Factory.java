/*
 * Produces LoginBiometricsPreferencesViewModel instances that depend on five collaborators: the
 * application, the account repository, the app instance manager, the user manager and the
 * cryptography manager. Their providers are stored at construction. get resolves all five on each
 * call and forwards them to newInstance, and create is a static alias for the constructor. The
 * provider order in the constructor, create, get and newInstance must stay aligned with the view
 * model constructor's parameter order.
 */
package com.lorvedor.credex.android.ui.login.preferences;

import android.app.Application;

import com.lorvedor.credex.android.common.AppInstanceManager;
import com.lorvedor.credex.android.common.CryptographyManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.AccountRepository;

import javax.inject.Provider;

public final class LoginBiometricsPreferencesViewModel_Factory implements dagger.internal.Factory<LoginBiometricsPreferencesViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<AppInstanceManager> appInstanceManagerProvider;
    private final Provider<UserManager> userManagerProvider;
    /**
     * All five fields are final and assigned once in the constructor, so the factory stays tied to
     * the providers it was built with.
     */
    private final Provider<CryptographyManager> cryptographyManagerProvider;

    public LoginBiometricsPreferencesViewModel_Factory(Provider<Application> applicationProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<AppInstanceManager> appInstanceManagerProvider,
            Provider<UserManager> userManagerProvider,
            Provider<CryptographyManager> cryptographyManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.appInstanceManagerProvider = appInstanceManagerProvider;
        this.userManagerProvider = userManagerProvider;
        this.cryptographyManagerProvider = cryptographyManagerProvider;
    }

    @Override
    public LoginBiometricsPreferencesViewModel get() {
        // Providers are queried in declaration order, application first and cryptography manager
        // last. If any get throws, the later providers are never asked and no view model is
        // created.
        return newInstance(applicationProvider.get(), accountRepositoryProvider.get(), appInstanceManagerProvider.get(), userManagerProvider.get(), cryptographyManagerProvider.get());
    }

    public static LoginBiometricsPreferencesViewModel_Factory create(Provider<Application> applicationProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<AppInstanceManager> appInstanceManagerProvider,
            Provider<UserManager> userManagerProvider,
            Provider<CryptographyManager> cryptographyManagerProvider) {
        return new LoginBiometricsPreferencesViewModel_Factory(applicationProvider, accountRepositoryProvider, appInstanceManagerProvider, userManagerProvider, cryptographyManagerProvider);
    }

    public static LoginBiometricsPreferencesViewModel newInstance(Application application,
            AccountRepository accountRepository, AppInstanceManager appInstanceManager,
            UserManager userManager, CryptographyManager cryptographyManager) {
        return new LoginBiometricsPreferencesViewModel(application, accountRepository, appInstanceManager, userManager, cryptographyManager);
    }
}
