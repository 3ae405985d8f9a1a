/*
 * Creates MessageDialogViewModel objects, whose sole dependency is the application. get resolves
 * the application provider on each call and passes the result to newInstance. create is a static
 * wrapper for the constructor.
 */
package com.lorvedor.credex.android.ui.message;

import android.app.Application;

public final class MessageViewModel_Factory implements dagger.internal.Factory<MessageDialogViewModel> {
    private final javax.inject.Provider<Application> applicationProvider;

    public MessageViewModel_Factory(javax.inject.Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MessageDialogViewModel get() {
        return newInstance(applicationProvider.get());
    }

    public static MessageViewModel_Factory create(javax.inject.Provider<Application> applicationProvider) {
        return new MessageViewModel_Factory(applicationProvider);
    }

    /**
     * Constructs the dialog view model directly from a ready application.
     */
    public static MessageDialogViewModel newInstance(Application application) {
        return new MessageDialogViewModel(application);
    }
}
