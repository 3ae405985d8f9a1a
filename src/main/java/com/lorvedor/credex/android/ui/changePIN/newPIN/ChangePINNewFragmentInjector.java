/*
 * Writes the given ViewModelProvider.Factory straight into a ChangePINNewFragment's
 * viewModelFactory field.
 */
package com.lorvedor.credex.android.ui.changePIN.newPIN;

import androidx.lifecycle.ViewModelProvider;

public final class ChangePINNewFragmentInjector {
  public static void injectViewModelFactory(ChangePINNewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
