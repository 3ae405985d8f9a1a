/*
 * Assigns the supplied view-model factory to the ForgotPIN fragment's viewModelFactory field,
 * storing null as-is.
 */
package com.lorvedor.credex.android.ui.login.forgotPIN;

import androidx.lifecycle.ViewModelProvider;

public final class ForgotPINFragmentMembersInjector {
    public static void injectMembers(ForgotPINFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
