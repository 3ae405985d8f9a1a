package com.lorvedor.credex.android.ui.notifications;

import androidx.lifecycle.o0_2;

/**
 * Copies the given factory into the fragment, with no checks.
 */
public final class NotificationsFragmentMembersInjector {
    public static void injectMembers(NotificationsFragment instance, o0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
