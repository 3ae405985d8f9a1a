package com.lorvedor.credex.android.ui.notifications;

import android.app.Application;

import c0.a.c_2;

import com.lorvedor.credex.android.common.repositories.NotificationsRepository;

import x1.a.a;

/**
 * Builds NotificationsViewModel from the application and the notifications repository.
 */
public final class NotificationsViewModel_Factory implements c_2<NotificationsViewModel> {
    private final a<Application> applicationProvider;
    private final a<NotificationsRepository> notificationsRepositoryProvider;

    public NotificationsViewModel_Factory(a<Application> applicationProvider,
                                         a<NotificationsRepository> notificationsRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    }

    /**
     * Reads both providers on every call and returns a new view model each time.
     */
    @Override
    public NotificationsViewModel get() {
        return newInstance(applicationProvider.get(), notificationsRepositoryProvider.get());
    }

    public static NotificationsViewModel_Factory create(a<Application> applicationProvider,
                                                       a<NotificationsRepository> notificationsRepositoryProvider) {
        return new NotificationsViewModel_Factory(applicationProvider, notificationsRepositoryProvider);
    }

    /**
     * Builds the view model directly from the given application and repository.
     */
    public static NotificationsViewModel newInstance(Application application,
                                                    NotificationsRepository notificationsRepository) {
        return new NotificationsViewModel(application, notificationsRepository);
    }
}
