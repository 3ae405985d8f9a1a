/*
 * Stores the view model factory directly in TemporarilyPINFragment's field, overwriting any
 * earlier value and accepting null.
 */
package com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN;

import androidx.lifecycle.ViewModelProvider;

public final class TemporarilyPINFragmentMembersInjector {
  public static void injectViewModelFactory(TemporarilyPINFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
