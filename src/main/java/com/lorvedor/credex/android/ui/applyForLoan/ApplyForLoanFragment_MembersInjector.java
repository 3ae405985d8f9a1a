/*
 * Writes the given ViewModelProvider.Factory straight into the fragment's viewModelFactory field,
 * so this must run before the fragment reads that field.
 */
package com.lorvedor.credex.android.ui.applyForLoan;

import androidx.lifecycle.ViewModelProvider;

public final class ApplyForLoanFragment_MembersInjector {
  public static void injectViewModelFactory(ApplyForLoanFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
