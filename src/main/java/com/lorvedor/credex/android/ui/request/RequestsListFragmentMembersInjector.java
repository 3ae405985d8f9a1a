/*
 * Writes the given view model factory straight into the fragment's field, overwriting any earlier
 * value unchecked.
 */
package com.lorvedor.credex.android.ui.request;

import androidx.lifecycle.ViewModelProvider;

public final class RequestsListFragmentMembersInjector {
  public static void injectViewModelFactory(RequestsListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
