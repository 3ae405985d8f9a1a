/*
 * Injects the view-model factory into the biometrics preferences fragment by plain field
 * assignment, without validating it.
 */
package com.lorvedor.credex.android.ui.login.preferences;

import androidx.lifecycle.ViewModelProvider;

public final class LoginBiometricsPreferencesFragmentMembersInjector {
    public static void injectMembers(LoginBiometricsPreferencesFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
