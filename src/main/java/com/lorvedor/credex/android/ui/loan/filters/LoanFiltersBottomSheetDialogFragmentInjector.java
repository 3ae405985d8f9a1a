/*
 * Assigns the supplied ViewModelProvider.Factory straight to a
 * LoanFiltersBottomSheetDialogFragment's viewModelFactory field.
 */
package com.lorvedor.credex.android.ui.loan.filters;

import androidx.lifecycle.ViewModelProvider;

public final class LoanFiltersBottomSheetDialogFragmentInjector {
  public static void injectViewModelFactory(LoanFiltersBottomSheetDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
