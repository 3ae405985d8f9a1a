/*
 * Dagger Android subcomponent injecting an AccountCreatedFragment, created through the nested
 * Builder factory interface.
 */
package com.lorvedor.credex.android.di.register;

import com.lorvedor.credex.android.ui.register.AccountCreatedFragment;

import dagger.android.AndroidInjector;

public interface AccountCreatedFragmentSubcomponent extends AndroidInjector<AccountCreatedFragment> {

    interface Builder extends AndroidInjector.Factory<AccountCreatedFragment> {

    }
}
