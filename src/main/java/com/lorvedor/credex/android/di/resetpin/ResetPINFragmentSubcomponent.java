/*
 * Dagger Android subcomponent injecting a ResetPINFragment, created through the nested Builder
 * factory interface.
 */
package com.lorvedor.credex.android.di.resetpin;

import com.lorvedor.credex.android.ui.resetPIN.ResetPINFragment;

import dagger.android.AndroidInjector;

public interface ResetPINFragmentSubcomponent extends AndroidInjector<ResetPINFragment> {

    interface Builder extends AndroidInjector.Factory<ResetPINFragment> {

    }
}
