/*
 * Dagger Android subcomponent that injects a RegisterConfirmPinCodeFragment; the nested Builder is
 * the factory creating it.
 */
package com.lorvedor.credex.android.di.register;

import com.lorvedor.credex.android.ui.register.RegisterConfirmPinCodeFragment;

import dagger.android.AndroidInjector;

public interface RegisterConfirmPinCodeFragmentSubcomponent extends AndroidInjector<RegisterConfirmPinCodeFragment> {

    interface Builder extends AndroidInjector.Factory<RegisterConfirmPinCodeFragment> {

    }
}
