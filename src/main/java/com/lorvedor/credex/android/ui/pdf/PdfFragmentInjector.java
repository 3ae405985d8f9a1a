/*
 * Assigns the supplied view model factory to a PdfFragment's field as is, with no check on the
 * argument.
 */
package com.lorvedor.credex.android.ui.pdf;

import androidx.lifecycle.ViewModelProvider;

public final class PdfFragmentInjector {
  public static void injectViewModelFactory(PdfFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
