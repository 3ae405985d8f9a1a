/*
 * Writes the view model factory into a RegisterSetPinCodeFragment's field; whatever is passed,
 * null included, is stored.
 */
package com.lorvedor.credex.android.ui.register;

import androidx.lifecycle.ViewModelProvider;

public final class RegisterSetPinCodeFragmentInjector {
  public static void injectViewModelFactory(RegisterSetPinCodeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
