/*
 * Declares the Dagger injector for NotificationsFragment members, with a nested factory that
 * creates an injector for each fragment instance.
 */
package com.lorvedor.credex.android.injection.notifications;

import com.lorvedor.credex.android.ui.notifications.NotificationsFragment;

import dagger.android.AndroidInjector;

public interface NotificationsSubcomponent extends AndroidInjector<NotificationsFragment> {

    interface Factory extends AndroidInjector.Factory<NotificationsFragment> {}

}
