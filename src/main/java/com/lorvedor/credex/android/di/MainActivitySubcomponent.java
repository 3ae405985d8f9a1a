/*
 * Dagger Android subcomponent that injects a MainActivity, created through its nested Builder
 * factory.
 */
package com.lorvedor.credex.android.di;

import com.lorvedor.credex.android.ui.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    interface Builder extends AndroidInjector.Factory<MainActivity> {
    }
}
