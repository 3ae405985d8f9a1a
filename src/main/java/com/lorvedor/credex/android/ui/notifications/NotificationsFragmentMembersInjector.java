/*
 * Stores the supplied view-model factory in the notifications fragment's viewModelFactory field,
 * with no null check.
 */
package com.lorvedor.credex.android.ui.notifications;

import androidx.lifecycle.ViewModelProvider;

public final class NotificationsFragmentMembersInjector {
    public static void injectMembers(NotificationsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
