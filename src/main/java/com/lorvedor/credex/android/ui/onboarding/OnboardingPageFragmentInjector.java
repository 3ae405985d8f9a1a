/*
 * Assigns a view model factory to an OnboardingPageFragment field, which must remain accessible
 * from this package.
 */
package com.lorvedor.credex.android.ui.onboarding;

import androidx.lifecycle.ViewModelProvider;

public final class OnboardingPageFragmentInjector {
  public static void injectViewModelFactory(OnboardingPageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
