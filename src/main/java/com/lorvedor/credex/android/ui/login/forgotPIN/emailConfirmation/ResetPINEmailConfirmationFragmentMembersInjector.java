/*
 * Writes the given ViewModelProvider.Factory into the reset-PIN email confirmation fragment's
 * viewModelFactory field, replacing any earlier value without checks.
 */
package com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation;

import androidx.lifecycle.ViewModelProvider;

public final class ResetPINEmailConfirmationFragmentMembersInjector {
    public static void injectMembers(ResetPINEmailConfirmationFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
