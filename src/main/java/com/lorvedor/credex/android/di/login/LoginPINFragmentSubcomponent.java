/*
 * Declares the Dagger Android injector for LoginPINFragment.
 */
package com.lorvedor.credex.android.di.login;

import com.lorvedor.credex.android.ui.login.LoginPINFragment;

import dagger.android.AndroidInjector;

public interface LoginPINFragmentSubcomponent extends AndroidInjector<LoginPINFragment> {

    /**
     * create takes the fragment and returns its injector.
     */
    interface Builder extends AndroidInjector.Factory<LoginPINFragment> {}
}
