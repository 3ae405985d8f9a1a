package com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation;

import android.app.Application;

import c0.a.c_2;

import com.lorvedor.credex.android.common.UserManager;

/**
 * Builds ResetPINEmailConfirmationViewModel from an application and a user manager.
 */
public final class ResetPINEmailConfirmationViewModel_Factory implements c_2<ResetPINEmailConfirmationViewModel> {
    private final x1.a.a<Application> applicationProvider;
    private final x1.a.a<UserManager> userManagerProvider;

    /**
     * Stores both providers without calling them.
     */
    public ResetPINEmailConfirmationViewModel_Factory(x1.a.a<Application> applicationProvider,
                                                     x1.a.a<UserManager> userManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.userManagerProvider = userManagerProvider;
    }

    /**
     * Each call creates a new view model, so two calls return two separate instances.
     */
    @Override
    public ResetPINEmailConfirmationViewModel get() {
        return newInstance(applicationProvider.get(), userManagerProvider.get());
    }

    public static ResetPINEmailConfirmationViewModel_Factory create(x1.a.a<Application> applicationProvider,
                                                                    x1.a.a<UserManager> userManagerProvider) {
        return new ResetPINEmailConfirmationViewModel_Factory(applicationProvider, userManagerProvider);
    }

    /**
     * Builds the view model directly from ready instances, so no providers are involved.
     */
    public static ResetPINEmailConfirmationViewModel newInstance(Application application,
                                                                UserManager userManager) {
        return new ResetPINEmailConfirmationViewModel(application, userManager);
    }
}
