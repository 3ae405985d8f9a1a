/*
 * Writes a view model factory into an OtpEmailValidationFragment field, so the field cannot be
 * private to that class.
 */
package com.lorvedor.credex.android.ui.onboarding.otpEmail;

import androidx.lifecycle.ViewModelProvider;

public final class OtpEmailValidationFragmentInjector {
  public static void injectViewModelFactory(OtpEmailValidationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
