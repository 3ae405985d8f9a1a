package com.lorvedor.credex.android.ui.login.forgotPIN;

import androidx.lifecycle.o0_2;

/**
 * Assigns the factory to the fragment's field as given, with no checks.
 */
public final class ForgotPINFragmentMembersInjector {
    public static void injectMembers(ForgotPINFragment instance, o0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
