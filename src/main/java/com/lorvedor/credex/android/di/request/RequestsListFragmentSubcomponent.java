/*
 * Dagger Android subcomponent injecting a RequestsListFragment, created through the nested Builder
 * factory interface.
 */
package com.lorvedor.credex.android.di.request;

import com.lorvedor.credex.android.ui.request.RequestsListFragment;

import dagger.android.AndroidInjector;

public interface RequestsListFragmentSubcomponent extends AndroidInjector<RequestsListFragment> {

    interface Builder extends AndroidInjector.Factory<RequestsListFragment> {
    }
}
