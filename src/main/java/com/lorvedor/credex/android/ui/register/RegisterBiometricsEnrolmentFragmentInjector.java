/*
 * Injects the view model factory into a RegisterBiometricsEnrolmentFragment by assigning its field
 * directly, with no null check.
 */
package com.lorvedor.credex.android.ui.register;

import androidx.lifecycle.ViewModelProvider;

public final class RegisterBiometricsEnrolmentFragmentInjector {
  public static void injectViewModelFactory(RegisterBiometricsEnrolmentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
