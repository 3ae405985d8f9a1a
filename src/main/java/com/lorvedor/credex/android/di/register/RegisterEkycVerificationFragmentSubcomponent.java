/*
 * Dagger Android subcomponent that injects a RegisterEkycVerificationFragment; the nested Builder
 * is the factory that creates it.
 */
package com.lorvedor.credex.android.di.register;

import com.lorvedor.credex.android.ui.register.RegisterEkycVerificationFragment;

import dagger.android.AndroidInjector;

public interface RegisterEkycVerificationFragmentSubcomponent extends AndroidInjector<RegisterEkycVerificationFragment> {

    interface Builder extends AndroidInjector.Factory<RegisterEkycVerificationFragment> {

    }
}
