/*
 * Writes the view model factory into UpdateEkycErrorFragment's field directly, replacing any
 * earlier value and accepting null.
 */
package com.lorvedor.credex.android.ui.updateEkyc;

import androidx.lifecycle.ViewModelProvider;

public final class UpdateEkycErrorFragmentMembersInjector {
  public static void injectViewModelFactory(UpdateEkycErrorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
