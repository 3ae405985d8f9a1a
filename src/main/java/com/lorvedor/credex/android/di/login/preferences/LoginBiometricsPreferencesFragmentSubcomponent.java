/*
 * Dagger Android injector through which LoginBiometricsPreferencesFragment receives its
 * dependencies.
 */
package com.lorvedor.credex.android.di.login.preferences;

import com.lorvedor.credex.android.ui.login.preferences.LoginBiometricsPreferencesFragment;

import dagger.android.AndroidInjector;

public interface LoginBiometricsPreferencesFragmentSubcomponent extends
        AndroidInjector<LoginBiometricsPreferencesFragment> {

    /**
     * create(fragment) returns the injector for that particular fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<LoginBiometricsPreferencesFragment> {}
}
