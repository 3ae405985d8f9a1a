/*
 * Writes a view model factory into an OtpOfflineEkycValidationFragment field, so the field cannot
 * be private to that class.
 */
package com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc;

import androidx.lifecycle.ViewModelProvider;

public final class OtpOfflineEkycValidationFragmentInjector {
  public static void injectViewModelFactory(OtpOfflineEkycValidationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
