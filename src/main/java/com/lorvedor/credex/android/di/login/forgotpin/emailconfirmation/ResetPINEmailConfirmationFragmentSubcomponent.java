/*
 * Declares the Dagger Android injector that fills ResetPINEmailConfirmationFragment's
 * dependencies.
 */
package com.lorvedor.credex.android.di.login.forgotpin.emailconfirmation;

import com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation.ResetPINEmailConfirmationFragment;

import dagger.android.AndroidInjector;

public interface ResetPINEmailConfirmationFragmentSubcomponent extends
        AndroidInjector<ResetPINEmailConfirmationFragment> {

    /**
     * Its create takes the fragment instance and returns the injector bound to it.
     */
    interface Builder extends AndroidInjector.Factory<ResetPINEmailConfirmationFragment> {}
}
