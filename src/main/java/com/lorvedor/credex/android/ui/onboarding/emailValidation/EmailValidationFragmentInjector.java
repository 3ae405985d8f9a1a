/*
 * Writes a view model factory into an EmailValidationFragment field, so the field cannot be
 * private to that class.
 */
package com.lorvedor.credex.android.ui.onboarding.emailValidation;

import androidx.lifecycle.ViewModelProvider;

public final class EmailValidationFragmentInjector {
  public static void injectViewModelFactory(EmailValidationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
