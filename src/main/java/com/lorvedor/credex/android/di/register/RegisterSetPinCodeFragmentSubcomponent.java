/*
 * Dagger Android subcomponent that injects a RegisterSetPinCodeFragment; the nested Builder is the
 * factory creating it.
 */
package com.lorvedor.credex.android.di.register;

import com.lorvedor.credex.android.ui.register.RegisterSetPinCodeFragment;

import dagger.android.AndroidInjector;

public interface RegisterSetPinCodeFragmentSubcomponent extends AndroidInjector<RegisterSetPinCodeFragment> {

    interface Builder extends AndroidInjector.Factory<RegisterSetPinCodeFragment> {

    }
}
