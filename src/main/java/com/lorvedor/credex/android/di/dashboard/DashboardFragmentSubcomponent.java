/*
 * Declares the Dagger Android injector for DashboardFragment.
 */
package com.lorvedor.credex.android.di.dashboard;

import com.lorvedor.credex.android.ui.dashboard.DashboardFragment;

import dagger.android.AndroidInjector;

public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {

    /**
     * create(fragment) returns the injector that fills that fragment's dependencies.
     */
    interface Builder extends AndroidInjector.Factory<DashboardFragment> {}
}
