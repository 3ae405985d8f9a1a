/*
 * Dagger Android subcomponent that injects a ChangePINConfirmationFragment; the nested Builder is
 * the factory that creates it.
 */
package com.lorvedor.credex.android.di.changepin;

import com.lorvedor.credex.android.ui.changePIN.changePINConfirmation.ChangePINConfirmationFragment;

import dagger.android.AndroidInjector;

public interface ChangePINConfirmationFragmentSubcomponent extends AndroidInjector<ChangePINConfirmationFragment> {

    interface Builder extends AndroidInjector.Factory<ChangePINConfirmationFragment> {

    }
}
