/*
 * Assigns the given view model factory to a PdfOrEmailFragment's field; null is stored as is.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail;

import androidx.lifecycle.ViewModelProvider;

public final class PdfOrEmailFragmentInjector {
  public static void injectViewModelFactory(PdfOrEmailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
