/*
 * Stores the supplied ViewModelProvider.Factory in a ChooseLoanTypeDialogFragment's
 * viewModelFactory field through direct assignment.
 */
package com.lorvedor.credex.android.ui.loan.chooseLoanType;

import androidx.lifecycle.ViewModelProvider;

public final class ChooseLoanTypeDialogFragmentInjector {
  public static void injectViewModelFactory(ChooseLoanTypeDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
