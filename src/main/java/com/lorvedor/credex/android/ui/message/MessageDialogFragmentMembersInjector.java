/*
 * Hands the message dialog fragment its view-model factory by assigning the viewModelFactory
 * field, storing null unchanged.
 */
package com.lorvedor.credex.android.ui.message;

import androidx.lifecycle.ViewModelProvider;

public final class MessageDialogFragmentMembersInjector {
    public static void injectMembers(MessageDialogFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
