/*
 * Dagger Android injector through which LoginBiometricsFragment receives its dependencies.
 */
package com.lorvedor.credex.android.di.login;

import com.lorvedor.credex.android.ui.login.LoginBiometricsFragment;

import dagger.android.AndroidInjector;

public interface LoginBiometricsFragmentSubcomponent extends AndroidInjector<LoginBiometricsFragment> {

    /**
     * create(fragment) returns the injector for that fragment.
     */
    interface Builder extends AndroidInjector.Factory<LoginBiometricsFragment> {}
}
