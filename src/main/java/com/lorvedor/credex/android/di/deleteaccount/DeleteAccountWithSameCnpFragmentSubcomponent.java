/*
 * Gives DeleteAccountWithSameCnpFragment a Dagger Android injector whose inject call fills its
 * dependencies.
 */
package com.lorvedor.credex.android.di.deleteaccount;

import com.lorvedor.credex.android.ui.deleteaccountwithsamecnp.DeleteAccountWithSameCnpFragment;

import dagger.android.AndroidInjector;

public interface DeleteAccountWithSameCnpFragmentSubcomponent extends
        AndroidInjector<DeleteAccountWithSameCnpFragment> {

    /**
     * Its create takes the fragment instance and returns the matching injector.
     */
    interface Builder extends AndroidInjector.Factory<DeleteAccountWithSameCnpFragment> {}
}
