/*
 * Writes the supplied ViewModelProvider.Factory directly into a LoginBiometricsFragment's
 * viewModelFactory field.
 */
package com.lorvedor.credex.android.ui.login;

import androidx.lifecycle.ViewModelProvider;

public final class LoginBiometricsFragmentInjector {
  public static void injectViewModelFactory(LoginBiometricsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
