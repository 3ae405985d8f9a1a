/*
 * Sets MainActivity's viewModelFactory field to the supplied factory, overwriting any earlier
 * value unconditionally.
 */
package com.lorvedor.credex.android.ui.main;

import androidx.lifecycle.ViewModelProvider;

public final class MainActivityMembersInjector {
    public static void injectMembers(MainActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
