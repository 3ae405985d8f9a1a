/*
 * Dagger Android subcomponent injecting a ChangePINNewFragment, created through the nested Builder
 * factory interface.
 */
package com.lorvedor.credex.android.di.changepin;

import com.lorvedor.credex.android.ui.changePIN.newPIN.ChangePINNewFragment;

import dagger.android.AndroidInjector;

public interface ChangePINNewFragmentSubcomponent extends AndroidInjector<ChangePINNewFragment> {

    interface Builder extends AndroidInjector.Factory<ChangePINNewFragment> {

    }
}
