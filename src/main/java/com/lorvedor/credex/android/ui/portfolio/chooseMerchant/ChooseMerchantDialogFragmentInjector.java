/*
 * Sets the view model factory on a ChooseMerchantDialogFragment by direct field assignment; the
 * argument is stored without any check.
 */
package com.lorvedor.credex.android.ui.portfolio.chooseMerchant;

import androidx.lifecycle.ViewModelProvider;

public final class ChooseMerchantDialogFragmentInjector {
  public static void injectViewModelFactory(ChooseMerchantDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
