/*
 * Places the given ViewModelProvider.Factory in a LoanDetailsFragment's viewModelFactory field by
 * direct assignment.
 */
package com.lorvedor.credex.android.ui.loanDetails;

import androidx.lifecycle.ViewModelProvider;

public final class LoanDetailsFragmentInjector {
  public static void injectViewModelFactory(LoanDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
