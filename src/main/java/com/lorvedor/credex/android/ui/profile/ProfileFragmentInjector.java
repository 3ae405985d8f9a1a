/*
 * Gives a ProfileFragment its view model factory by assigning the field, with no null check.
 */
package com.lorvedor.credex.android.ui.profile;

import androidx.lifecycle.ViewModelProvider;

public final class ProfileFragmentInjector {
  public static void injectViewModelFactory(ProfileFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
