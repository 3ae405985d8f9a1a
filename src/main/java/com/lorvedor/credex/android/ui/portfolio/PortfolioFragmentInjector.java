/*
 * Writes the supplied view model factory straight into a PortfolioFragment's field, storing null
 * unchanged.
 */
package com.lorvedor.credex.android.ui.portfolio;

import androidx.lifecycle.ViewModelProvider;

public final class PortfolioFragmentInjector {
  public static void injectViewModelFactory(PortfolioFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
