/*
 * Dagger Android subcomponent that injects a RegisterBiometricsEnrolmentFragment; the nested
 * Builder is the factory that creates it.
 */
package com.lorvedor.credex.android.di.register;

import com.lorvedor.credex.android.ui.register.RegisterBiometricsEnrolmentFragment;

import dagger.android.AndroidInjector;

public interface RegisterBiometricsEnrolmentFragmentSubcomponent extends AndroidInjector<RegisterBiometricsEnrolmentFragment> {

    interface Builder extends AndroidInjector.Factory<RegisterBiometricsEnrolmentFragment> {

    }
}
