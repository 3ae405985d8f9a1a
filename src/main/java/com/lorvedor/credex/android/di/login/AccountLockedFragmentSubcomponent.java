/*
 * Declares the Dagger Android injector for AccountLockedFragment and its factory type.
 */
package com.lorvedor.credex.android.di.login;

import com.lorvedor.credex.android.ui.login.accountLocked.AccountLockedFragment;

import dagger.android.AndroidInjector;

public interface AccountLockedFragmentSubcomponent extends AndroidInjector<AccountLockedFragment> {

    /**
     * create(fragment) returns the injector that fills that fragment.
     */
    interface Builder extends AndroidInjector.Factory<AccountLockedFragment> {}
}
