/*
 * Writes the view model factory into ResetPINFragment's field directly; repeated calls overwrite
 * it and null is not rejected.
 */
package com.lorvedor.credex.android.ui.resetPIN;

import androidx.lifecycle.ViewModelProvider;

public final class ResetPINFragmentMembersInjector {
  public static void injectViewModelFactory(ResetPINFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
