/*
 * Writes the given ViewModelProvider.Factory into the fragment's viewModelFactory field; the
 * fragment must not read that field before this runs.
 */
package com.lorvedor.credex.android.ui.barcode;

import androidx.lifecycle.ViewModelProvider;

public final class BarcodeFragment_MembersInjector {
  public static void injectViewModelFactory(BarcodeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
