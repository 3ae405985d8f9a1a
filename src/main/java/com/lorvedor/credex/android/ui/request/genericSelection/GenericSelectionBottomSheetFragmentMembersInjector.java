/*
 * Assigns the view model factory to the bottom sheet fragment's field; later calls replace it, and
 * null passes unchecked.
 */
package com.lorvedor.credex.android.ui.request.genericSelection;

import androidx.lifecycle.ViewModelProvider;

public final class GenericSelectionBottomSheetFragmentMembersInjector {
  public static void injectViewModelFactory(GenericSelectionBottomSheetFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
