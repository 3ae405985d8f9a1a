/*
 * Builds NotificationsViewModel objects from an application and a notifications repository. Both
 * arrive as providers held in final fields. get resolves them once per call and passes the values
 * to newInstance, the only place the constructor is invoked, while create is a static shortcut for
 * building the factory.
 */
package com.lorvedor.credex.android.ui.notifications;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.repositories.NotificationsRepository;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;

    public NotificationsViewModel_Factory(Provider<Application> applicationProvider,
                                         Provider<NotificationsRepository> notificationsRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    }

    @Override
    public NotificationsViewModel get() {
        // The application is resolved before the repository, and a fresh view model is returned
        // each time.
        return newInstance(applicationProvider.get(), notificationsRepositoryProvider.get());
    }

    public static NotificationsViewModel_Factory create(Provider<Application> applicationProvider,
                                                       Provider<NotificationsRepository> notificationsRepositoryProvider) {
        return new NotificationsViewModel_Factory(applicationProvider, notificationsRepositoryProvider);
    }

    /**
     * Takes ready values, so callers can skip the providers entirely.
     */
    public static NotificationsViewModel newInstance(Application application,
                                                    NotificationsRepository notificationsRepository) {
        return new NotificationsViewModel(application, notificationsRepository);
    }
}
