/*
 * Sets the view model factory on an OffersFragment by writing its field directly, outside any
 * constructor.
 */
package com.lorvedor.credex.android.ui.offers;

import androidx.lifecycle.ViewModelProvider;

public final class OffersFragmentInjector {
  public static void injectViewModelFactory(OffersFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
