/*
 * Supplies ResetPINEmailConfirmationViewModel objects that need only the application and the user
 * manager. The two providers are held in final fields. get resolves both and passes them to
 * newInstance, while create is a static shorthand for the constructor.
 */
package com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.UserManager;

public final class ResetPINEmailConfirmationViewModel_Factory implements Factory<ResetPINEmailConfirmationViewModel> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<UserManager> userManagerProvider;

    public ResetPINEmailConfirmationViewModel_Factory(javax.inject.Provider<Application> applicationProvider,
                                                     javax.inject.Provider<UserManager> userManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public ResetPINEmailConfirmationViewModel get() {
        // The application is fetched before the user manager, and each call yields a distinct view
        // model.
        return newInstance(applicationProvider.get(), userManagerProvider.get());
    }

    public static ResetPINEmailConfirmationViewModel_Factory create(javax.inject.Provider<Application> applicationProvider,
                                                                    javax.inject.Provider<UserManager> userManagerProvider) {
        return new ResetPINEmailConfirmationViewModel_Factory(applicationProvider, userManagerProvider);
    }

    /**
     * Direct construction path shared by get. The argument order mirrors the view model
     * constructor.
     */
    public static ResetPINEmailConfirmationViewModel newInstance(Application application,
                                                                UserManager userManager) {
        return new ResetPINEmailConfirmationViewModel(application, userManager);
    }
}
