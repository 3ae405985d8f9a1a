/*
 * Sets a LoginPINFragment's viewModelFactory field to the given ViewModelProvider.Factory by
 * direct assignment.
 */
package com.lorvedor.credex.android.ui.login;

import androidx.lifecycle.ViewModelProvider;

public final class LoginPINFragmentInjector {
  public static void injectViewModelFactory(LoginPINFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
