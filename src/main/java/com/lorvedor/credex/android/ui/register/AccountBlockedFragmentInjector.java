/*
 * Writes the view model factory into an AccountBlockedFragment's field; the value is stored
 * exactly as passed.
 */
package com.lorvedor.credex.android.ui.register;

import androidx.lifecycle.ViewModelProvider;

public final class AccountBlockedFragmentInjector {
  public static void injectViewModelFactory(AccountBlockedFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
