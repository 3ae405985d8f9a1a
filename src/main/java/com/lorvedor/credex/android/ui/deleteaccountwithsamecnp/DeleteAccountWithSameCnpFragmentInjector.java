/*
 * Sets a DeleteAccountWithSameCnpFragment's viewModelFactory field to the supplied
 * ViewModelProvider.Factory by direct field assignment.
 */
package com.lorvedor.credex.android.ui.deleteaccountwithsamecnp;

import androidx.lifecycle.ViewModelProvider;

public final class DeleteAccountWithSameCnpFragmentInjector {
  public static void injectViewModelFactory(DeleteAccountWithSameCnpFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
