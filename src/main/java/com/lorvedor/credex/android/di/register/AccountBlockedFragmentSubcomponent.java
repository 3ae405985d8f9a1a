/*
 * Dagger Android subcomponent injecting an AccountBlockedFragment, created through the nested
 * Builder factory interface.
 */
package com.lorvedor.credex.android.di.register;

import com.lorvedor.credex.android.ui.register.AccountBlockedFragment;

import dagger.android.AndroidInjector;

public interface AccountBlockedFragmentSubcomponent extends AndroidInjector<AccountBlockedFragment> {

    interface Builder extends AndroidInjector.Factory<AccountBlockedFragment> {

    }
}
