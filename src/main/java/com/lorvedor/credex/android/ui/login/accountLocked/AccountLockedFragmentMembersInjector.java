/*
 * Puts the given view-model factory into the fragment's viewModelFactory field, passing null
 * through unchecked.
 */
package com.lorvedor.credex.android.ui.login.accountLocked;

import androidx.lifecycle.ViewModelProvider;

public final class AccountLockedFragmentMembersInjector {
    public static void injectMembers(AccountLockedFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
