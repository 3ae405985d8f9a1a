/*
 * Dagger Android injector for ForgotPINFragment, with a nested factory type.
 */
package com.lorvedor.credex.android.di.login.forgotpin;

import com.lorvedor.credex.android.ui.login.forgotPIN.ForgotPINFragment;

import dagger.android.AndroidInjector;

public interface ForgotPINFragmentSubcomponent extends AndroidInjector<ForgotPINFragment> {

    /**
     * create(fragment) returns the injector for that fragment.
     */
    interface Builder extends AndroidInjector.Factory<ForgotPINFragment> {}
}
