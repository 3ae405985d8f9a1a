/*
 * Assigns the given view model factory to the ResetPINConfirmationFragment field, replacing any
 * prior value; null is stored as given.
 */
package com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation;

import androidx.lifecycle.ViewModelProvider;

public final class ResetPINConfirmationFragmentMembersInjector {
  public static void injectViewModelFactory(ResetPINConfirmationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
