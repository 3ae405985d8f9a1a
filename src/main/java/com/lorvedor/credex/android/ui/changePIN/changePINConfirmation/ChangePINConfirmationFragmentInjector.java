/*
 * Stores a ViewModelProvider.Factory into a ChangePINConfirmationFragment's viewModelFactory
 * field, writing the field directly rather than through a setter.
 */
package com.lorvedor.credex.android.ui.changePIN.changePINConfirmation;

import androidx.lifecycle.ViewModelProvider;

public final class ChangePINConfirmationFragmentInjector {
  public static void injectViewModelFactory(ChangePINConfirmationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
