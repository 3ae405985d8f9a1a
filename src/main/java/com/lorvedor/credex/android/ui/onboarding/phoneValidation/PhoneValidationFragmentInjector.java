/*
 * Writes a view model factory into a PhoneValidationFragment field, so the field cannot be private
 * to that class.
 */
package com.lorvedor.credex.android.ui.onboarding.phoneValidation;

import androidx.lifecycle.ViewModelProvider;

public final class PhoneValidationFragmentInjector {
  public static void injectViewModelFactory(PhoneValidationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
