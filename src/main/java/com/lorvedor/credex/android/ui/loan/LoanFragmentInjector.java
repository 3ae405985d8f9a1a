/*
 * Writes the given ViewModelProvider.Factory directly into a LoanFragment's viewModelFactory
 * field.
 */
package com.lorvedor.credex.android.ui.loan;

import androidx.lifecycle.ViewModelProvider;

public final class LoanFragmentInjector {
  public static void injectViewModelFactory(LoanFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
