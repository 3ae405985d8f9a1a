/*
 * Stores the given view model factory in an AgreementFragment's field by plain assignment; null
 * passes through.
 */
package com.lorvedor.credex.android.ui.profile.agreement;

import androidx.lifecycle.ViewModelProvider;

public final class AgreementFragmentInjector {
  public static void injectViewModelFactory(AgreementFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
