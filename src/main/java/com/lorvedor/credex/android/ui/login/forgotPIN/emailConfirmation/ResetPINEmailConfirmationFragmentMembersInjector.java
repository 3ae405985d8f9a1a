package com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation;

import androidx.lifecycle.o0_2;

/**
 * Sets the fragment's factory field to exactly the value passed in. Null is not rejected.
 */
public final class ResetPINEmailConfirmationFragmentMembersInjector {
    public static void injectMembers(ResetPINEmailConfirmationFragment instance,
            o0_2.b_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
