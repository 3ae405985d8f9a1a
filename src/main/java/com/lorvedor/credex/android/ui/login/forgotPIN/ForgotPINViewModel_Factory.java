/*
 * Creates ForgotPINViewModel objects from an application, a PIN-reset repository, a user manager
 * and a process manager. The providers are captured in the constructor or through the static
 * create wrapper. get resolves each provider once per call before delegating to newInstance, which
 * holds the only constructor call.
 */
package com.lorvedor.credex.android.ui.login.forgotPIN;

import android.app.Application;

import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.ResetPinRepository;

import javax.inject.Provider;

public final class ForgotPINViewModel_Factory implements dagger.internal.Factory<ForgotPINViewModel> {
    /**
     * The fields are final and set once, so a given factory always resolves the same four
     * providers.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<ResetPinRepository> resetPinRepositoryProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<ProcessManager> processManagerProvider;

    public ForgotPINViewModel_Factory(Provider<Application> applicationProvider,
            Provider<ResetPinRepository> resetPinRepositoryProvider,
            Provider<UserManager> userManagerProvider,
            Provider<ProcessManager> processManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.resetPinRepositoryProvider = resetPinRepositoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.processManagerProvider = processManagerProvider;
    }

    @Override
    public ForgotPINViewModel get() {
        // A new view model is built on every call because the factory keeps no cache. Provider
        // lookups happen left to right.
        return newInstance(applicationProvider.get(), resetPinRepositoryProvider.get(), userManagerProvider.get(), processManagerProvider.get());
    }

    public static ForgotPINViewModel_Factory create(Provider<Application> applicationProvider,
            Provider<ResetPinRepository> resetPinRepositoryProvider,
            Provider<UserManager> userManagerProvider,
            Provider<ProcessManager> processManagerProvider) {
        return new ForgotPINViewModel_Factory(applicationProvider, resetPinRepositoryProvider, userManagerProvider, processManagerProvider);
    }

    /**
     * Usable without providers when the dependencies are already at hand.
     */
    public static ForgotPINViewModel newInstance(Application application,
            ResetPinRepository resetPinRepository, UserManager userManager,
            ProcessManager processManager) {
        return new ForgotPINViewModel(application, resetPinRepository, userManager, processManager);
    }
}
