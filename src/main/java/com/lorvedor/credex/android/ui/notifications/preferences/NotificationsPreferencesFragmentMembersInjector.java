package com.lorvedor.credex.android.ui.notifications.preferences;

import androidx.lifecycle.o0_2;

/**
 * Writes the factory into the fragment field, with no checks.
 */
public final class NotificationsPreferencesFragmentMembersInjector {
    public static void injectMembers(NotificationsPreferencesFragment instance,
            o0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
