/*
 * Dagger Android subcomponent that injects a TemporarilyPINFragment; the nested Builder is the
 * factory creating it.
 */
package com.lorvedor.credex.android.di.resetpin.temporary;

import com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN.TemporarilyPINFragment;

import dagger.android.AndroidInjector;

public interface TemporarilyPINFragmentSubcomponent extends AndroidInjector<TemporarilyPINFragment> {

    interface Builder extends AndroidInjector.Factory<TemporarilyPINFragment> {

    }
}
