/*
 * Puts the supplied ViewModelProvider.Factory into a GenericBottomSheetDialogFragment's
 * viewModelFactory field by direct assignment.
 */
package com.lorvedor.credex.android.ui.generic;

import androidx.lifecycle.ViewModelProvider;

public final class GenericBottomSheetDialogFragmentInjector {
  public static void injectViewModelFactory(GenericBottomSheetDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
