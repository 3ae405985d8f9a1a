/*
 * Writes a view model factory into an OtpPhoneValidationFragment field, so the field cannot be
 * private to that class.
 */
package com.lorvedor.credex.android.ui.onboarding.otpPhone;

import androidx.lifecycle.ViewModelProvider;

public final class OtpPhoneValidationFragmentInjector {
  public static void injectViewModelFactory(OtpPhoneValidationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
