/*
 * Declares a Dagger injector that fills a NotificationsPreferencesFragment's injected members,
 * with a nested factory building the injector for one given fragment.
 */
package com.lorvedor.credex.android.injection.notifications;

import com.lorvedor.credex.android.ui.notifications.preferences.NotificationsPreferencesFragment;

import dagger.android.AndroidInjector;

public interface NotificationsPreferencesSubcomponent extends AndroidInjector<NotificationsPreferencesFragment> {

    interface Factory extends AndroidInjector.Factory<NotificationsPreferencesFragment> {}

}
