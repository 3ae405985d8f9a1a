/*
 * Hands a PersonalDataFragment its view model factory through a direct field write; null is not
 * rejected.
 */
package com.lorvedor.credex.android.ui.profile.personalData;

import androidx.lifecycle.ViewModelProvider;

public final class PersonalDataFragmentInjector {
  public static void injectViewModelFactory(PersonalDataFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
