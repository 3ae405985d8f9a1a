/*
 * Supplies NotificationBottomSheetViewModel objects that need the application and a notifications
 * repository. Providers for both are kept in final fields. get resolves them on each call and
 * forwards the values to newInstance, which calls the constructor, and create builds the factory
 * itself from the two providers.
 */
package com.lorvedor.credex.android.ui.notifications.details;

import android.app.Application;

import com.lorvedor.credex.android.common.repositories.NotificationsRepository;

import javax.inject.Provider;

public final class NotificationBottomSheetViewModel_Factory implements dagger.internal.Factory<NotificationBottomSheetViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;

    public NotificationBottomSheetViewModel_Factory(Provider<Application> applicationProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    }

    @Override
    public NotificationBottomSheetViewModel get() {
        // Builds a new view model per call. A throwing provider prevents construction.
        return newInstance(applicationProvider.get(), notificationsRepositoryProvider.get());
    }

    public static NotificationBottomSheetViewModel_Factory create(Provider<Application> applicationProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider) {
        return new NotificationBottomSheetViewModel_Factory(applicationProvider, notificationsRepositoryProvider);
    }

    /**
     * Arguments pass straight to the constructor in the same order.
     */
    public static NotificationBottomSheetViewModel newInstance(Application application,
            NotificationsRepository notificationsRepository) {
        return new NotificationBottomSheetViewModel(application, notificationsRepository);
    }
}
