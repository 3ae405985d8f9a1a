/*
 * Dagger Android subcomponent injecting a RequestFragment, created through the nested Builder
 * factory interface.
 */
package com.lorvedor.credex.android.di.request;

import com.lorvedor.credex.android.ui.request.newRequest.RequestFragment;

import dagger.android.AndroidInjector;

public interface RequestFragmentSubcomponent extends AndroidInjector<RequestFragment> {

    interface Builder extends AndroidInjector.Factory<RequestFragment> {
    }
}
