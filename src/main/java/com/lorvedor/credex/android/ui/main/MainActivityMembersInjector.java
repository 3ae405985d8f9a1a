package com.lorvedor.credex.android.ui.main;

import androidx.lifecycle.o0_2;

/**
 * Sets the activity's factory field to the given value, with no checks.
 */
public final class MainActivityMembersInjector {
    public static void injectMembers(MainActivity instance, o0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
