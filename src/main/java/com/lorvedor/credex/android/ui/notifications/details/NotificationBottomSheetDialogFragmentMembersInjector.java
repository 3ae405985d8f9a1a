/*
 * Assigns the given ViewModelProvider.Factory to the notification bottom sheet fragment's
 * viewModelFactory field, replacing any previous value without checks.
 */
package com.lorvedor.credex.android.ui.notifications.details;

import androidx.lifecycle.ViewModelProvider;

public final class NotificationBottomSheetDialogFragmentMembersInjector {

    public static void injectMembers(NotificationBottomSheetDialogFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
