/*
 * Gives the notifications preferences fragment its view-model factory through direct field
 * assignment, with no validation.
 */
package com.lorvedor.credex.android.ui.notifications.preferences;

import androidx.lifecycle.ViewModelProvider;

public final class NotificationsPreferencesFragmentMembersInjector {
    public static void injectMembers(NotificationsPreferencesFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
