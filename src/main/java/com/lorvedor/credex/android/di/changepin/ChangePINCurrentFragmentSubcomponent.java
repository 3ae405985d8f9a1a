/*
 * Dagger Android subcomponent injecting a ChangePINCurrentFragment, created through the nested
 * Builder factory interface.
 */
package com.lorvedor.credex.android.di.changepin;

import com.lorvedor.credex.android.ui.changePIN.ChangePINCurrentFragment;

import dagger.android.AndroidInjector;

public interface ChangePINCurrentFragmentSubcomponent extends AndroidInjector<ChangePINCurrentFragment> {

    interface Builder extends AndroidInjector.Factory<ChangePINCurrentFragment> {

    }
}
