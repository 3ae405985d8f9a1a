package com.lorvedor.credex.android.ui.notifications.preferences;

import android.app.Application;

import c0.a.c_2;

import com.lorvedor.credex.android.common.repositories.NotificationsRepository;

import x1.a.a;

/**
 * Builds NotificationsPreferencesViewModel from the application and the notifications repository.
 */
public final class NotificationsPreferencesViewModel_Factory implements c_2<NotificationsPreferencesViewModel> {
    private final a<Application> applicationProvider;
    private final a<NotificationsRepository> notificationsRepositoryProvider;

    public NotificationsPreferencesViewModel_Factory(a<Application> applicationProvider,
                                                     a<NotificationsRepository> notificationsRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    }

    /**
     * Each call creates a new view model. Whether the repository instance is shared depends on its
     * provider.
     */
    @Override
    public NotificationsPreferencesViewModel get() {
        return newInstance(applicationProvider.get(), notificationsRepositoryProvider.get());
    }

    public static NotificationsPreferencesViewModel_Factory create(a<Application> applicationProvider,
                                                                   a<NotificationsRepository> notificationsRepositoryProvider) {
        return new NotificationsPreferencesViewModel_Factory(applicationProvider, notificationsRepositoryProvider);
    }

    /**
     * Builds the view model directly from dependencies that have already been resolved.
     */
    public static NotificationsPreferencesViewModel newInstance(Application application,
                                                               NotificationsRepository notificationsRepository) {
        return new NotificationsPreferencesViewModel(application, notificationsRepository);
    }
}
