/*
 * Dagger Android subcomponent injecting a SplashFragment, created through its nested Builder
 * factory.
 */
package com.lorvedor.credex.android.di.splash;

import com.lorvedor.credex.android.ui.splash.SplashFragment;

import dagger.android.AndroidInjector;

public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {

    interface Builder extends AndroidInjector.Factory<SplashFragment> {

    }
}
