/*
 * Writes a view model factory into an OfferDetailsFragment field, which must stay visible within
 * this package.
 */
package com.lorvedor.credex.android.ui.offers.details;

import androidx.lifecycle.ViewModelProvider;

public final class OfferDetailsFragmentInjector {
  public static void injectViewModelFactory(OfferDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
