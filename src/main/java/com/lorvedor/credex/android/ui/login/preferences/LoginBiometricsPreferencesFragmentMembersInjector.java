package com.lorvedor.credex.android.ui.login.preferences;

import androidx.lifecycle.o0_2;

/**
 * Copies the factory into the fragment field, with no checks and no other side effects.
 */
public final class LoginBiometricsPreferencesFragmentMembersInjector {
    public static void injectMembers(LoginBiometricsPreferencesFragment instance,
            o0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
