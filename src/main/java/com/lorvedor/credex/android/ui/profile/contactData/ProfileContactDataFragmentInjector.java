/*
 * Assigns the view model factory to a ProfileContactDataFragment by writing its field directly,
 * without checking the argument.
 */
package com.lorvedor.credex.android.ui.profile.contactData;

import androidx.lifecycle.ViewModelProvider;

public final class ProfileContactDataFragmentInjector {
  public static void injectViewModelFactory(ProfileContactDataFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
