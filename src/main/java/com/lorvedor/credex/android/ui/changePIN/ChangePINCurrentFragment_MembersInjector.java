/*
 * Writes the given ViewModelProvider.Factory directly into the fragment's viewModelFactory field,
 * so injection has to happen before the fragment reads that field.
 */
package com.lorvedor.credex.android.ui.changePIN;

import androidx.lifecycle.ViewModelProvider;

public final class ChangePINCurrentFragment_MembersInjector {
  public static void injectViewModelFactory(ChangePINCurrentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
