/*
 * Puts the supplied view model factory into the RequestFragment's field, overwriting any earlier
 * value without a null check.
 */
package com.lorvedor.credex.android.ui.request.newRequest;

import androidx.lifecycle.ViewModelProvider;

public final class RequestFragmentMembersInjector {
  public static void injectViewModelFactory(RequestFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
