package com.lorvedor.credex.android.ui.message;

import androidx.lifecycle.o0_2;

/**
 * Assigns the dialog's factory field exactly as passed in.
 */
public final class MessageDialogFragmentMembersInjector {
    public static void injectMembers(MessageDialogFragment instance,
            o0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
