/*
 * Dagger Android subcomponent that injects a ResetPINConfirmationFragment; its nested Builder
 * interface is the factory that creates it.
 */
package com.lorvedor.credex.android.di.resetpin.confirmation;

import com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation.ResetPINConfirmationFragment;

import dagger.android.AndroidInjector;

public interface ResetPINConfirmationFragmentSubcomponent extends AndroidInjector<ResetPINConfirmationFragment> {

    interface Builder extends AndroidInjector.Factory<ResetPINConfirmationFragment> {

    }
}
