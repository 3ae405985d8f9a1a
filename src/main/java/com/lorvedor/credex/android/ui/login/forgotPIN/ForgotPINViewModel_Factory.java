package com.lorvedor.credex.android.ui.login.forgotPIN;

import android.app.Application;

import com.lorvedor.credex.android.common.ProcessManager;
import com.lorvedor.credex.android.common.UserManager;
import com.lorvedor.credex.android.common.repositories.ResetPinRepository;

import x1.a.a;

/**
 * Builds ForgotPINViewModel from four providers, and only when get() is called.
 */
public final class ForgotPINViewModel_Factory implements c0.a.c_2<ForgotPINViewModel> {
    private final a<Application> applicationProvider;
    private final a<ResetPinRepository> resetPinRepositoryProvider;
    private final a<UserManager> userManagerProvider;
    private final a<ProcessManager> processManagerProvider;

    /**
     * Only keeps the providers. Each one is read later, on every get().
     */
    public ForgotPINViewModel_Factory(a<Application> applicationProvider,
            a<ResetPinRepository> resetPinRepositoryProvider,
            a<UserManager> userManagerProvider,
            a<ProcessManager> processManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.resetPinRepositoryProvider = resetPinRepositoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.processManagerProvider = processManagerProvider;
    }

    /**
     * Each call makes a new ForgotPINViewModel and reads every provider again. The result is never
     * stored.
     */
    @Override
    public ForgotPINViewModel get() {
        // The argument order must match the ForgotPINViewModel constructor: application,
        // repository, user manager, process manager.
        return newInstance(applicationProvider.get(), resetPinRepositoryProvider.get(), userManagerProvider.get(), processManagerProvider.get());
    }

    public static ForgotPINViewModel_Factory create(a<Application> applicationProvider,
            a<ResetPinRepository> resetPinRepositoryProvider,
            a<UserManager> userManagerProvider,
            a<ProcessManager> processManagerProvider) {
        return new ForgotPINViewModel_Factory(applicationProvider, resetPinRepositoryProvider, userManagerProvider, processManagerProvider);
    }

    /**
     * Skips the providers and passes the given instances straight to the constructor.
     */
    public static ForgotPINViewModel newInstance(Application application,
            ResetPinRepository resetPinRepository, UserManager userManager,
            ProcessManager processManager) {
        return new ForgotPINViewModel(application, resetPinRepository, userManager, processManager);
    }
}
