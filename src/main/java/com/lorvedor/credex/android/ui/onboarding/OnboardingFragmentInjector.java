/*
 * Assigns a view model factory to an OnboardingFragment field, which must remain accessible from
 * this package.
 */
package com.lorvedor.credex.android.ui.onboarding;

import androidx.lifecycle.ViewModelProvider;

public final class OnboardingFragmentInjector {
  public static void injectViewModelFactory(OnboardingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
