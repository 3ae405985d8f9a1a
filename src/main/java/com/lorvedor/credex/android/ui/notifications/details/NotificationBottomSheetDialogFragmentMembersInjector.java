package com.lorvedor.credex.android.ui.notifications.details;

import androidx.lifecycle.o0_2;

/**
 * Sets the bottom sheet's factory field to the value passed in, even if it is null.
 */
public final class NotificationBottomSheetDialogFragmentMembersInjector {

    public static void injectMembers(NotificationBottomSheetDialogFragment instance,
            o0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
