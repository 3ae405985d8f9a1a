/*
 * Creates NotificationsPreferencesViewModel objects from the application and the notifications
 * repository. The two providers are fixed at construction, either directly or through create. get
 * asks each provider for a value and passes both to newInstance, which holds the sole constructor
 * call.
 */
package com.lorvedor.credex.android.ui.notifications.preferences;

import android.app.Application;

import dagger.internal.Factory;

import com.lorvedor.credex.android.common.repositories.NotificationsRepository;

import javax.inject.Provider;

public final class NotificationsPreferencesViewModel_Factory implements Factory<NotificationsPreferencesViewModel> {
    private final Provider<Application> applicationProvider;
    /**
     * Only providers are stored, so no repository is fetched until get runs.
     */
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;

    public NotificationsPreferencesViewModel_Factory(Provider<Application> applicationProvider,
                                                     Provider<NotificationsRepository> notificationsRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    }

    @Override
    public NotificationsPreferencesViewModel get() {
        // Resolves the application first, then the repository, and returns a new view model on
        // every call.
        return newInstance(applicationProvider.get(), notificationsRepositoryProvider.get());
    }

    public static NotificationsPreferencesViewModel_Factory create(Provider<Application> applicationProvider,
                                                                   Provider<NotificationsRepository> notificationsRepositoryProvider) {
        return new NotificationsPreferencesViewModel_Factory(applicationProvider, notificationsRepositoryProvider);
    }

    /**
     * Usable with ready dependencies, bypassing the providers.
     */
    public static NotificationsPreferencesViewModel newInstance(Application application,
                                                               NotificationsRepository notificationsRepository) {
        return new NotificationsPreferencesViewModel(application, notificationsRepository);
    }
}
